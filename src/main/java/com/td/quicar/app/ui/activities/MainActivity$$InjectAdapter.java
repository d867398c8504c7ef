/*
 * Supplies MainActivity instances and fills their injected fields for the dependency graph. The
 * linker first calls attach, which resolves one binding per field by key. getDependencies then
 * reports those bindings, and get or injectMembers reads each binding to set the activity's
 * package-private fields. Calling get or injectMembers before attach finds the binding fields
 * still null and throws.
 */
package com.td.quicar.app.ui.activities;

import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.TokenService;
import com.td.quicar.app.data.api.UsersService;
import com.td.quicar.app.data.api.VehicleService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<TokenService> tokenService;
  private Binding<UsersService> usersService;
  private Binding<VehicleService> vehicleService;
  private Binding<BookingService> bookingService;
  private Binding<QuicarPreferenceManager> preferenceManager;

  public MainActivity$$InjectAdapter() {
    // The first key is the class name, used to provide the type; the "members/" form is used for
    // field injection. false means the binding is not a singleton, so get builds a new activity on
    // each call.
    super("com.td.quicar.app.ui.activities.MainActivity", "members/com.td.quicar.app.ui.activities.MainActivity", false, MainActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name, so the graph must bind that exact type. The
    // activity class is passed as the requester.
    tokenService = (Binding<TokenService>) linker.requestBinding("com.td.quicar.app.data.api.TokenService", MainActivity.class, getClass().getClassLoader());
    usersService = (Binding<UsersService>) linker.requestBinding("com.td.quicar.app.data.api.UsersService", MainActivity.class, getClass().getClassLoader());
    vehicleService = (Binding<VehicleService>) linker.requestBinding("com.td.quicar.app.data.api.VehicleService", MainActivity.class, getClass().getClassLoader());
    bookingService = (Binding<BookingService>) linker.requestBinding("com.td.quicar.app.data.api.BookingService", MainActivity.class, getClass().getClassLoader());
    preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", MainActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are members dependencies, because the activity itself is built with its no-argument
    // constructor.
    injectMembersBindings.add(tokenService);
    injectMembersBindings.add(usersService);
    injectMembersBindings.add(vehicleService);
    injectMembersBindings.add(bookingService);
    injectMembersBindings.add(preferenceManager);
  }

  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    object.tokenService = tokenService.get();
    object.usersService = usersService.get();
    object.vehicleService = vehicleService.get();
    object.bookingService = bookingService.get();
    object.preferenceManager = preferenceManager.get();
  }
}
