/*
 * Exchanges a user's credentials for a Token through a password-grant, form-encoded POST to the
 * app server's authorize path.
 */
package com.td.quicar.app.data.api;

import com.td.quicar.app.model.Token;

import retrofit.http.EncodedQuery;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface TokenService {

    /**
     * This value is intended for the grantType argument.
     */
    String GRANT_TYPE = "password";

    /**
     * Only the password goes into the form body. Grant type and client id are URL-escaped query
     * parameters, while the username is inserted as given, so the caller must encode it first, for
     * example @ as %40.
     */
    @Headers({"api-key: " + ApiModule.API_KEY_NORDSYS, "Accept: application/json", "Content-Type: application/x-www-form-urlencoded"})
    @FormUrlEncoded
    @POST("/authorize/token?client_secret=YOUR_CLIENT_SECRET")
    Observable<Token> authenticateUser(@Query("grant_type") String grantType, @Query("client_id") String clientId, @EncodedQuery("username") String accessEmailEncoded, @Field("password") String accessPassword);
}
