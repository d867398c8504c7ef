/*
 * Handles sign-in and sign-out over the token and user services and keeps the session in
 * QuicarPreferenceManager. loginUser first gets a token and stores its access token and group
 * domain. It then fetches the current user with that token and stores the user before the caller's
 * observer receives it. Network work runs on the io scheduler, and results arrive on the main
 * thread. getUserName reads the stored user. logoutUser clears the stored token and user.
 */
package com.td.quicar.app.data;

import com.td.quicar.app.data.api.TokenService;
import com.td.quicar.app.data.api.UsersService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.Token;
import com.td.quicar.app.model.User;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Singleton
public class UserAuthentication {

    private UsersService usersService;
    private TokenService tokenService;

    private QuicarPreferenceManager preferenceManager;

    @Inject
    public UserAuthentication(UsersService usersService,
                              TokenService tokenService,
                              QuicarPreferenceManager preferenceManager){

        this.usersService = usersService;
        this.tokenService = tokenService;
        this.preferenceManager = preferenceManager;
    }

    /**
     * The returned Subscription lets the caller cancel the chain. No request starts until the
     * subscribe call at the end.
     */
    public Subscription loginUser(String username, String password, Observer<? super User> observer){

        return tokenService.authenticateUser(TokenService.GRANT_TYPE,
                                            "YOUR_CLIENT_ID",
                                            username,
                                            password)
                .flatMap(new Func1<Token, Observable<User>>() {
                    @Override
                    public Observable<User> call(Token token) {
                        // The token is saved before the user request, so it stays stored even if
                        // fetching the user fails.
                        preferenceManager.setUserToken(token.getAccessToken());
                        preferenceManager.setWebContentUrl(token.getGroupDomain());
                        return usersService.getCurrentUser(token.getAccessToken());
                    }
                })
                .doOnNext(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        preferenceManager.setUser(user);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public String getUserName(){
        // Relies on a user having been stored by a successful loginUser.
        return preferenceManager.getUser().getName();
    }

    public void logoutUser(){
        // The web content URL saved at login is left unchanged.
        preferenceManager.setUserToken(null);
        preferenceManager.setUser(null);
    }
}
