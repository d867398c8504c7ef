/*
 * Dagger binding that builds UserAuthentication. attach must run first: it asks the linker for the
 * user service, token service and preference manager bindings, keyed by their class names.
 * getDependencies reports those three as construction dependencies. get resolves each one and
 * passes them to the constructor.
 */
package com.td.quicar.app.data;

import com.td.quicar.app.data.api.TokenService;
import com.td.quicar.app.data.api.UsersService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserAuthentication$$InjectAdapter extends Binding<UserAuthentication> implements Provider<UserAuthentication> {
  private Binding<UsersService> usersService;
  private Binding<TokenService> tokenService;
  private Binding<QuicarPreferenceManager> preferenceManager;

  public UserAuthentication$$InjectAdapter() {
    // The true argument marks this binding as a singleton, which matches the @Singleton annotation
    // on UserAuthentication. The second key names its members-injection binding.
    super("com.td.quicar.app.data.UserAuthentication", "members/com.td.quicar.app.data.UserAuthentication", true, UserAuthentication.class);
  }

  @Override
  public void attach(Linker linker) {
    usersService = (Binding<UsersService>) linker.requestBinding("com.td.quicar.app.data.api.UsersService", UserAuthentication.class, getClass().getClassLoader());
    tokenService = (Binding<TokenService>) linker.requestBinding("com.td.quicar.app.data.api.TokenService", UserAuthentication.class, getClass().getClassLoader());
    preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", UserAuthentication.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(usersService);
    getBindings.add(tokenService);
    getBindings.add(preferenceManager);
  }

  @Override
  public UserAuthentication get() {
    // Argument order must match the constructor's parameters: users service, token service, then
    // preferences.
    UserAuthentication result = new UserAuthentication(usersService.get(), tokenService.get(), preferenceManager.get());
    return result;
  }

}
