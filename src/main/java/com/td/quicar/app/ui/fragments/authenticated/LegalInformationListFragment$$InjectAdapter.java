/*
 * Lets Dagger create LegalInformationListFragment instances and set their injected dependencies.
 * attach requests bindings for QuicarPreferenceManager, Gson and BaseFragment's members, and it
 * must run before the other methods. getDependencies reports those three as member dependencies.
 * get constructs the fragment and hands it to injectMembers, which assigns preferenceManager and
 * gson before injecting the superclass.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import com.google.gson.Gson;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects dependencies into {@link com.td.quicar.app.ui.fragments.authenticated
 * .LegalInformationListFragment}'s {@code @Inject} members.
 */
public final class LegalInformationListFragment$$InjectAdapter extends Binding<com.td.quicar.app.ui
        .fragments.authenticated.LegalInformationListFragment> implements Provider<com.td.quicar
        .app.ui.fragments.authenticated.LegalInformationListFragment>, MembersInjector<com.td.quicar
        .app.ui.fragments.authenticated.LegalInformationListFragment> {
  /**
   * Binding that supplies the preference manager read for the web content URL; null until attach
   * has run.
   */
  private Binding<QuicarPreferenceManager> preferenceManager;
  /**
   * Binding for the Gson instance the fragment passes to its Retrofit converter.
   */
  private Binding<Gson> gson;
  private Binding<BaseFragment> supertype;

  public LegalInformationListFragment$$InjectAdapter() {
    // The plain key is used for provision and the "members/" key for member injection; false marks
    // the binding as not a singleton.
    super("com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment",
        "members/com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment",
        false, com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment
            .class);
  }

  @Override public void attach(Linker linker) {
    preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager",
        com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment.class, getClass()
            .getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson",
        com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment.class, getClass()
            .getClassLoader());
    // The trailing flags let the BaseFragment members binding link even if that class declares no
    // injectable members.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.BaseFragment",
        com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment.class, getClass()
            .getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferenceManager);
    // The member dependencies reported here are the same three bindings requested in attach.
    injectMembersBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  @Override public com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment get()
      {
    // A new fragment is created on every call and injected before it is returned.
    com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment result = new com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.td.quicar.app.ui.fragments.authenticated
      .LegalInformationListFragment object) {
    object.preferenceManager = preferenceManager.get();
    // The fragment receives whatever Gson the module provides, so its response parsing follows
    // that configuration rather than a locally built one.
    object.gson = gson.get();
    supertype.injectMembers(object);
  }

}
