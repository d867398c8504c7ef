/*
 * Declares the app server's booking calls as a Retrofit interface: list, create and cancel, each
 * returning an RxJava Observable. Every call sends the caller-supplied token in the Authorization
 * header plus the API key header.
 */
package com.td.quicar.app.data.api;

import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.model.booking.BookingRequest;
import com.td.quicar.app.model.booking.BookingResponse;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface BookingService {

    @Headers({"Content-Type: application/json", "api-key: " + ApiModule.API_KEY_NORDSYS})
    @GET("/booking")
    Observable<Booking[]> getBookings(@Header("Authorization") String authToken);

    @Headers({"Content-Type: application/json", "api-Key: " + ApiModule.API_KEY_NORDSYS})
    @POST("/booking")
    Observable<BookingResponse> bookVehicle(@Header("Authorization") String authToken, @Body BookingRequest bookingRequest);

    /**
     * The id is substituted into the path with Retrofit's usual escaping. The response body is
     * parsed as a plain Object, with no model type.
     */
    @Headers({"Content-Type: application/json", "api-Key: " + ApiModule.API_KEY_NORDSYS})
    @DELETE("/booking/{id}")
    Observable<Object> cancelBooking(@Header("Authorization") String authToken, @Path("id") String id);
}
