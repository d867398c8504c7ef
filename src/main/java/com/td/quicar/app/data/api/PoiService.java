/*
 * Fetches business areas and points of interest from the app server with the API key header, each
 * response wrapped in a container model.
 */
package com.td.quicar.app.data.api;

import com.td.quicar.app.model.businessarea.BusinessAreaContainer;
import com.td.quicar.app.model.pois.PoiContainer;

import retrofit.http.GET;
import retrofit.http.Headers;

import rx.Observable;

public interface PoiService {

    @Headers("api-key: " + ApiModule.API_KEY_NORDSYS)
    @GET("/businessarea")
    Observable<BusinessAreaContainer> getBusinessAreas();

    @Headers("api-key: " + ApiModule.API_KEY_NORDSYS)
    @GET("/pois")
    Observable<PoiContainer> getPois();
}
