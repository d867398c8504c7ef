/*
 * Tells the Dagger object graph how to build a ForgotPasswordFragment and fill its injected
 * members. attach must run first: it asks the linker for the UsersService binding and for
 * BaseFragment's members binding, which get and injectMembers then use. get creates the fragment
 * with its no-argument constructor and injects it; injectMembers sets usersService, then lets the
 * supertype binding inject inherited members.
 */
package com.td.quicar.app.ui.fragments.anonymous;

import com.td.quicar.app.data.api.UsersService;
import com.td.quicar.app.ui.fragments.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ForgotPasswordFragment$$InjectAdapter
    extends Binding<ForgotPasswordFragment> implements Provider<ForgotPasswordFragment>, MembersInjector<ForgotPasswordFragment> {
  private Binding<UsersService> usersService;
  private Binding<BaseFragment> supertype;

  public ForgotPasswordFragment$$InjectAdapter() {
    // Registers both the plain type key and the members key for the fragment; false marks it as
    // not a singleton.
    super("com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment", "members/com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment", false, com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    usersService = (Binding<UsersService>) linker.requestBinding("com.td.quicar.app.data.api.UsersService", com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment.class, getClass().getClassLoader());
    // BaseFragment's members binding lets inherited fields be injected, while this adapter itself
    // assigns only usersService.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.BaseFragment", com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies, not provision ones, because the constructor needs neither.
    injectMembersBindings.add(usersService);
    injectMembersBindings.add(supertype);
  }

  @Override public com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment get() {
    com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment result = new com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment object) {
    object.usersService = usersService.get();
    supertype.injectMembers(object);
  }

}
