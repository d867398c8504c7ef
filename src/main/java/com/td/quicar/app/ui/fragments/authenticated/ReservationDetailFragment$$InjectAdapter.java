/*
 * Builds ReservationDetailFragment instances and fills their injected fields for Dagger's object
 * graph. The linker first calls attach to look up one binding per injected field plus the members
 * binding of SwitchWrapperFragment. getDependencies then reports those bindings so the graph can
 * link them. After that, get creates a fragment and injectMembers sets its four service fields and
 * hands the same object to the superclass binding. Calling get or injectMembers before attach
 * finds every binding still null.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.GoogleApiServices;
import com.td.quicar.app.data.api.VehicleService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dependency injector adapter for {@link com.td.quicar.app.ui.fragments.authenticated.ReservationDetailFragment}.  Each
 * adapter is responsible for meeting the dependencies of a single injection site. This includes
 * constructor parameters, constructor injections, method injections and field injections.
 */
public final class ReservationDetailFragment$$InjectAdapter extends Binding<ReservationDetailFragment> implements Provider<ReservationDetailFragment>, MembersInjector<ReservationDetailFragment> {
  /**
   * Each field holds the binding that supplies one injected fragment field; all stay null until
   * attach runs.
   */
  private Binding<QuicarPreferenceManager> preferenceManager;
  private Binding<VehicleService> vehicleService;
  private Binding<GoogleApiServices> googleApiServices;
  private Binding<BookingService> bookingService;
  /**
   * Members binding of the superclass, used so SwitchWrapperFragment's own injected fields are
   * filled on the same object.
   */
  private Binding<SwitchWrapperFragment> supertype;

  public ReservationDetailFragment$$InjectAdapter() {
    // The first key lets the graph provide the fragment itself and the "members/" key lets it
    // inject an existing instance; false marks the binding as not a singleton, so each get builds
    // a new fragment.
    super("com.td.quicar.app.ui.fragments.authenticated.ReservationDetailFragment",
        "members/com.td.quicar.app.ui.fragments.authenticated.ReservationDetailFragment", false,
        ReservationDetailFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager",
          ReservationDetailFragment.class, getClass().getClassLoader());

    vehicleService = (Binding<VehicleService>) linker.requestBinding("com.td.quicar.app.data.api.VehicleService",
          ReservationDetailFragment.class, getClass().getClassLoader());

    googleApiServices = (Binding<GoogleApiServices>) linker.requestBinding("com.td.quicar.app.data.api.GoogleApiServices",
          ReservationDetailFragment.class, getClass().getClassLoader());

    bookingService = (Binding<BookingService>) linker.requestBinding("com.td.quicar.app.data.api.BookingService",
          ReservationDetailFragment.class, getClass().getClassLoader());

    // Requested by its "members/" key because only the superclass's field injection is wanted
    // here, not a provided SwitchWrapperFragment.
    supertype = (Binding<SwitchWrapperFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.SwitchWrapperFragment",
          ReservationDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {

    // All five bindings go to the members set and none to getBindings, because the fragment is
    // built with a no-argument constructor that needs nothing.
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(vehicleService);
    injectMembersBindings.add(googleApiServices);
    injectMembersBindings.add(bookingService);
    injectMembersBindings.add(supertype);

  }

  @Override
  public ReservationDetailFragment get() {
    // The fragment is built with its no-argument constructor, so all dependencies arrive through
    // injectMembers.
    ReservationDetailFragment result = new ReservationDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReservationDetailFragment object) {

    object.preferenceManager = preferenceManager.get();
    object.vehicleService = vehicleService.get();
    object.googleApiServices = googleApiServices.get();
    object.bookingService = bookingService.get();

    // Runs after this class's own fields are set, so the superclass fields are filled on the same
    // instance.
    supertype.injectMembers(object);
  }

}
