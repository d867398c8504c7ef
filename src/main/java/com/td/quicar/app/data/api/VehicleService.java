/*
 * Fetches a single vehicle from a link the caller already holds, emitting the parsed Vehicle.
 */
package com.td.quicar.app.data.api;

import com.td.quicar.app.model.Vehicle;

import retrofit.http.EncodedPath;
import retrofit.http.GET;
import retrofit.http.Headers;

import rx.Observable;

public interface VehicleService {

    @GET("/{link}")
    @Headers("api-key: YOUR_API_KEY")
    Observable<Vehicle> getVehicleForFreeFloating(@EncodedPath("link") String link);

}
