/*
 * Fetches a single station from a caller-supplied path on the app server, sending the API key
 * header.
 */
package com.td.quicar.app.data.api;

import com.td.quicar.app.model.Station;

import retrofit.http.EncodedPath;
import retrofit.http.GET;
import retrofit.http.Headers;

import rx.Observable;

/**
 * Station Service
 */
public interface StationService {

    @Headers("api-key: " + ApiModule.API_KEY_NORDSYS)
    @GET("/{link}")
    Observable<Station> getStation(@EncodedPath("link") String link);
}
