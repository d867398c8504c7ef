/*
 * Carries an access token, its lifetime and a group domain parsed from JSON, with the keys
 * access_token and expires_in mapped onto the camel-case fields.
 */
package com.td.quicar.app.model;

import com.google.gson.annotations.SerializedName;

public class Token {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private int expiresIn;

    private String groupDomain;

    public Token() {
    }

    public Token(String accessToken, String groupDomain, int expiresIn) {
        this.accessToken = accessToken;
        this.groupDomain = groupDomain;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        // Prepends the "Bearer " scheme, giving the form an Authorization header takes; a null
        // token gives "Bearer null".
        return "Bearer " + accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getGroupDomain() {
        return groupDomain;
    }
}
