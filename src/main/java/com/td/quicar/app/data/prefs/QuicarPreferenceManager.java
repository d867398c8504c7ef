/*
 * Persists the session token, the signed-in user as JSON, a one-time GPS prompt flag and the web
 * content base URL in one private SharedPreferences file, each through a typed preference wrapper.
 * The User is converted through Gson on every get and set, so each getUser call returns a new
 * object, and changes to it are not stored until setUser is called again.
 */
package com.td.quicar.app.data.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.td.quicar.app.data.api.ApiModule;
import com.td.quicar.app.model.User;

public final class QuicarPreferenceManager {

    private static final String STORAGE_NAME = "QuicarPrefs";

    private static final String TOKEN_KEY = "token";
    private static final String USER_KEY = "user";
    private static final String GPS_REMAINDER = "enableGps";
    private static final String WEB_CONTENT_URL = "content_url";

    private StringPreference userToken;
    private StringPreference user;
    private BooleanPreference gpsRemainderAsked;
    private Gson gson;
    private StringPreference webContentUrl;


    public QuicarPreferenceManager(Application application) {
        final SharedPreferences prefs = application.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        // The empty default keeps isUserAuthenticated false until a token is stored; a stored
        // empty token also counts as signed out.
        userToken = new StringPreference(prefs, TOKEN_KEY, "");
        user = new StringPreference(prefs, USER_KEY, null);
        gpsRemainderAsked = new BooleanPreference(prefs, GPS_REMAINDER, false);
        gson = new Gson();
        // Until a login stores the token's domain, the content server beside the backend is used.
        webContentUrl = new StringPreference(prefs, WEB_CONTENT_URL,
                ApiModule.serverUrl().replace("rest/", "appcms"));
    }

    public String getUserToken() {
        return userToken.get();
    }

    public void setUserToken(String token) {
        userToken.set(token);
    }

    public boolean isUserAuthenticated() {
        return !TextUtils.isEmpty(userToken.get());
    }

    public void setUser(User user) {
        this.user.set(gson.toJson(user, User.class));
    }

    public User getUser() {
        // Null means no user has been saved; otherwise the stored JSON is parsed anew on each
        // call.
        return user.get() == null ? null : gson.fromJson(user.get(), User.class);
    }

    public boolean hasUserEnabledGps() {
        // Reports whether setGpsRemainderAsked has ever run; the flag is only ever set to true
        // here and is never cleared.
        return gpsRemainderAsked.get();
    }

    public void setGpsRemainderAsked() {
        gpsRemainderAsked.set(true);
    }

    public String getWebContentUrl() {
        return webContentUrl.get();
    }

    public void setWebContentUrl(String url) {
        webContentUrl.set(url);
    }
}
