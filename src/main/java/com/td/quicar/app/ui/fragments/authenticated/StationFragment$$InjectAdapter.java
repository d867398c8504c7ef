/*
 * Lets Dagger build and fill a StationFragment. attach looks up bindings for the station service,
 * the preference manager, Picasso and the injectable members of BaseFragment. getDependencies
 * reports all four for member injection. get creates the fragment and calls injectMembers, which
 * copies one instance from each binding into the matching field and then hands the object to the
 * BaseFragment binding. attach must run first, because until then the binding fields are null.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import com.squareup.picasso.Picasso;
import com.td.quicar.app.data.api.StationService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StationFragment$$InjectAdapter extends Binding<StationFragment> implements Provider<StationFragment>, MembersInjector<StationFragment> {
  private Binding<Picasso> picasso;
  private Binding<QuicarPreferenceManager> preferenceManager;
  private Binding<StationService> stationService;
  private Binding<BaseFragment> supertype;

  public StationFragment$$InjectAdapter() {
    super("com.td.quicar.app.ui.fragments.authenticated.StationFragment", "members/com.td.quicar.app.ui.fragments.authenticated.StationFragment", false, StationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    stationService = (Binding<StationService>) linker.requestBinding("com.td.quicar.app.data.api.StationService", StationFragment.class, getClass().getClassLoader());
    preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", StationFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", StationFragment.class, getClass().getClassLoader());
    // Requested by the members key, so BaseFragment's injectable fields are filled on this same
    // object and no BaseFragment is created.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.BaseFragment", StationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(stationService);
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationFragment get() {
    StationFragment result = new StationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationFragment object) {
    object.stationService = stationService.get();
    object.preferenceManager = preferenceManager.get();
    object.picasso = picasso.get();
    // Own fields are set before the superclass fields.
    supertype.injectMembers(object);
  }

}
