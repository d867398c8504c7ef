/*
 * Declares two GET calls that fetch FAQ and legal content as JSON. Unlike the other app-server
 * interfaces, they send no API key header.
 */
package com.td.quicar.app.data.api;

import com.td.quicar.app.model.faq.FaqContainer;
import com.td.quicar.app.model.legal.Legal;

import retrofit.http.GET;
import retrofit.http.Headers;

import rx.Observable;

/**
 * Retrofit service for misc endpoints
 */
public interface MiscService {

    @Headers("Accept: application/json")
    @GET("/faq.json")
    Observable<FaqContainer> getFaq();

    @Headers("Accept: application/json")
    @GET("/legal.json")
    Observable<Legal> getLegal();
}
