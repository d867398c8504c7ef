/*
 * Dagger binding for FreeFloatingCarFragment that both creates instances and fills their injected
 * fields. The linker calls attach first, which looks up the bindings for the four service fields
 * and for the SwitchWrapperFragment members. getDependencies then reports all five as
 * member-injection dependencies. get and injectMembers may run only after linking, because both
 * read the bindings that attach stores. Each injection ends by handing the object to the
 * superclass binding, so inherited fields are filled as well.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides {@link FreeFloatingCarFragment} instances and injects their members.
 */
public final class FreeFloatingCarFragment$$InjectAdapter extends Binding<com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment> implements Provider<com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment>, MembersInjector<com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment> {
  /**
   * Resolved in attach; calling get on each yields the value written into the fragment field of
   * the same name.
   */
  private Binding<com.td.quicar.app.data.api.VehicleService> vehicleService;
  private Binding<com.td.quicar.app.data.prefs.QuicarPreferenceManager> preferenceManager;
  private Binding<com.squareup.picasso.Picasso> picasso;
  private Binding<com.td.quicar.app.data.api.BookingService> bookingService;
  /**
   * Members-only binding for the superclass, used to fill the fields the fragment inherits rather
   * than declares.
   */
  private Binding<com.td.quicar.app.ui.fragments.SwitchWrapperFragment> supertype;

  /**
   * Registers the class name as provide key and the members/-prefixed name as members key, marks
   * the binding as not a singleton and names the fragment class as the requester.
   */
  public FreeFloatingCarFragment$$InjectAdapter() {
    super("com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment", "members/com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment", false, com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    vehicleService = (Binding<com.td.quicar.app.data.api.VehicleService>) linker.requestBinding("com.td.quicar.app.data.api.VehicleService", com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment.class, getClass().getClassLoader());
    preferenceManager = (Binding<com.td.quicar.app.data.prefs.QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment.class, getClass().getClassLoader());
    picasso = (Binding<com.squareup.picasso.Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment.class, getClass().getClassLoader());
    bookingService = (Binding<com.td.quicar.app.data.api.BookingService>) linker.requestBinding("com.td.quicar.app.data.api.BookingService", com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection of the superclass, not for creating a
    // SwitchWrapperFragment; the two extra flags are passed as false and true.
    supertype = (Binding<com.td.quicar.app.ui.fragments.SwitchWrapperFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.SwitchWrapperFragment", com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(vehicleService);
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(bookingService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds the fragment with its no-argument constructor, then injects it; because the binding is
   * not a singleton, each call returns a new object.
   */
  @Override
  public com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment get() {
    com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment result = new com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment object) {
    object.vehicleService = vehicleService.get();
    object.preferenceManager = preferenceManager.get();
    object.picasso = picasso.get();
    object.bookingService = bookingService.get();
    // Runs after this class's four fields are set, so the superclass binding then fills the fields
    // declared in SwitchWrapperFragment.
    supertype.injectMembers(object);
  }

}
