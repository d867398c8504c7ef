/*
 * Declares the Retrofit endpoints for the signed-in user's profile and for a password reset, each
 * returning an RxJava Observable that emits the parsed response body.
 */
package com.td.quicar.app.data.api;

import com.td.quicar.app.model.User;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

import rx.Observable;

public interface UsersService {

    @GET("/user")
    @Headers({"Accept: application/json", "Api-Key: YOUR_API_KEY"})
    Observable<User> getCurrentUser(@Header("Authorization") String accessToken);

    @GET("/passwordreset/{email}")
    @Headers("Api-Key: YOUR_API_KEY")
    Observable<Object> resetPassword(@Path("email") String email);

}
