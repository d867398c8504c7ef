/*
 * Lets Dagger build and fill a ReservationsListFragment. attach looks up one binding each for the
 * booking service, the Google API services, the preference manager and the injectable members of
 * SwitchWrapperFragment. getDependencies reports all four as member-injection dependencies. get
 * and injectMembers then copy one instance from each binding into the fragment's fields and pass
 * the object on to the superclass binding. attach has to run before get or injectMembers, because
 * the binding fields stay null until it does.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.GoogleApiServices;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReservationsListFragment$$InjectAdapter extends Binding<ReservationsListFragment> implements Provider<ReservationsListFragment>, MembersInjector<ReservationsListFragment> {
  private Binding<BookingService> bookingService;
  private Binding<GoogleApiServices> googleApiServices;
  private Binding<QuicarPreferenceManager> preferenceManager;
  private Binding<SwitchWrapperFragment> supertype;

  public ReservationsListFragment$$InjectAdapter() {
    // The plain class name is the key used to provide an instance, and the members/ key is the one
    // used for field injection; false marks the binding as not a singleton.
    super("com.td.quicar.app.ui.fragments.authenticated.ReservationsListFragment", "members/com.td.quicar.app.ui.fragments.authenticated.ReservationsListFragment", false, ReservationsListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    bookingService = (Binding<BookingService>) linker.requestBinding("com.td.quicar.app.data.api.BookingService", ReservationsListFragment.class, getClass().getClassLoader());
    googleApiServices = (Binding<GoogleApiServices>) linker.requestBinding("com.td.quicar.app.data.api.GoogleApiServices", ReservationsListFragment.class, getClass().getClassLoader());
    preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", ReservationsListFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so only its injectable fields are filled,
    // and no separate SwitchWrapperFragment instance is ever created.
    supertype = (Binding<SwitchWrapperFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.SwitchWrapperFragment", ReservationsListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bookingService);
    injectMembersBindings.add(googleApiServices);
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReservationsListFragment get() {
    ReservationsListFragment result = new ReservationsListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReservationsListFragment object) {
    object.bookingService = bookingService.get();
    object.googleApiServices = googleApiServices.get();
    object.preferenceManager = preferenceManager.get();
    // Superclass fields are filled last, on the same object, after this class's three fields are
    // set.
    supertype.injectMembers(object);
  }

}
