/*
 * Supplies CouponsFragment instances to Dagger and fills their injected members. attach asks the
 * linker for the QuicarPreferenceManager binding and for BaseFragment's members binding, and
 * getDependencies reports both as member-injection dependencies. get builds a fragment and hands
 * it to injectMembers. Both binding fields stay null until attach has run, so attach must come
 * before get or injectMembers.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger-Injector.
 *
 */
public final class CouponsFragment$$InjectAdapter extends Binding<CouponsFragment> implements Provider<CouponsFragment>, MembersInjector<CouponsFragment> {

  /** The preference manager. */
  private Binding<QuicarPreferenceManager> preferenceManager;
  /** The supertype. */
  private Binding<BaseFragment> supertype;

  /**
   * Instantiates a new coupons fragment inject adapter.
   */
  public CouponsFragment$$InjectAdapter () {
    // Registers under the class name for provision and under the "members/" key for member
    // injection, and false marks it as not a singleton.
    super("com.td.quicar.app.ui.fragments.authenticated.CouponsFragment",
      "members/com.td.quicar.app.ui.fragments.authenticated.CouponsFragment", false, CouponsFragment.class);
  }

  @Override
  public void attach (final Linker linker) {
    preferenceManager = (Binding<QuicarPreferenceManager>)linker.requestBinding(
      "com.td.quicar.app.data.prefs.QuicarPreferenceManager", CouponsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.td.quicar.app.ui.fragments.BaseFragment",
      CouponsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies (final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CouponsFragment get () {
    final CouponsFragment result = new CouponsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers (final CouponsFragment object) {
    object.preferenceManager = preferenceManager.get();
    // Sets this class's own field first, then lets the supertype binding fill BaseFragment's
    // injected fields on the same object.
    supertype.injectMembers(object);
  }
}
