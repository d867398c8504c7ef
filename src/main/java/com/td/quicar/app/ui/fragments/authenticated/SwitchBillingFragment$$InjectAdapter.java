/*
 * Lets Dagger build and fill a SwitchBillingFragment. attach looks up the preference manager
 * binding and BaseFragment's members binding, and getDependencies reports both for member
 * injection. get creates the fragment and calls injectMembers, which sets the preference manager
 * field and then lets the superclass binding fill the inherited fields. attach must run before
 * either call.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SwitchBillingFragment$$InjectAdapter extends Binding<SwitchBillingFragment> implements Provider<SwitchBillingFragment>, MembersInjector<SwitchBillingFragment> {
  private Binding<QuicarPreferenceManager> preferenceManager;
  private Binding<BaseFragment> supertype;

  public SwitchBillingFragment$$InjectAdapter() {
    super("com.td.quicar.app.ui.fragments.authenticated.SwitchBillingFragment", "members/com.td.quicar.app.ui.fragments.authenticated.SwitchBillingFragment", false, SwitchBillingFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", SwitchBillingFragment.class, getClass().getClassLoader());
    // The members key injects BaseFragment's fields into this same object instead of creating a
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.BaseFragment", SwitchBillingFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SwitchBillingFragment get() {
    SwitchBillingFragment result = new SwitchBillingFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SwitchBillingFragment object) {
    object.preferenceManager = preferenceManager.get();
    // The superclass fields are filled after this class's field.
    supertype.injectMembers(object);
  }

}
