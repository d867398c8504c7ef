/*
 * Declares Google Maps web calls for directions, place details and place autocomplete. They are
 * built on the Google-qualified RestAdapter, so each path is appended to the Google base URL.
 */
package com.td.quicar.app.data.api;

import com.td.quicar.app.model.googleapi.directions.GoogleDirectionsResult;
import com.td.quicar.app.model.googleapi.placedetail.GooglePlaceDetailResult;
import com.td.quicar.app.model.googleapi.places.GooglePlacesResults;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Google API services
 */
public interface GoogleApiServices {

    /**
     * This value is meant for the mode parameter of getDirections.
     */
    String WALKING = "walking";
    String PATH_DIRECTIONS = "/directions/json";

    /**
     * Unlike the two calls below, this path carries no key parameter; all five arguments are added
     * as URL-escaped query parameters.
     */
    @GET(PATH_DIRECTIONS)
    Observable<GoogleDirectionsResult> getDirections(@Query("origin") String origin, @Query("destination") String destination, @Query("mode") String mode, @Query("region")String region, @Query("language")String locale);



    @GET("/place/details/json?key=YOUR_GOOGLE_API_KEY")
    Observable<GooglePlaceDetailResult> getPlaceDetail(@Query("placeid") String placeId, @Query("language") String locale);

    @GET("/place/autocomplete/json?key=YOUR_GOOGLE_API_KEY&types=geocode")
    Observable<GooglePlacesResults> getPlaces(@Query("input") String input, @Query("language") String locale);
}
