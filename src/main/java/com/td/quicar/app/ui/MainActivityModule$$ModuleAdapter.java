/*
 * Registers the main activity module with the injection runtime. It lists the types whose members
 * the module can inject and the modules it pulls in, and it creates the module instance on demand.
 * The arrays mirror the injects and includes of the module's annotation, so the two must change
 * together.
 */
package com.td.quicar.app.ui;

import com.td.quicar.app.data.api.ApiModule;

import dagger.internal.ModuleAdapter;

public final class MainActivityModule$$ModuleAdapter extends ModuleAdapter<MainActivityModule> {
  /**
   * Each entry is a members-injection key, "members/" plus a fully qualified class name. There is
   * one per class in the module's injects list, fifteen in all.
   */
  private static final String[] INJECTS = { "members/com.td.quicar.app.ui.activities.MainActivity", "members/com.td.quicar.app.ui.fragments.NavigationDrawerFragment", "members/com.td.quicar.app.ui.fragments.anonymous.LoginFragment", "members/com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment", "members/com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment", "members/com.td.quicar.app.model.pois.EupFreeFloatingPoi", "members/com.td.quicar.app.ui.fragments.authenticated.RegistrationStationFragment", "members/com.td.quicar.app.ui.fragments.authenticated.CouponsFragment", "members/com.td.quicar.app.ui.fragments.authenticated.StationFragment", "members/com.td.quicar.app.ui.fragments.authenticated.ReservationsListFragment", "members/com.td.quicar.app.ui.fragments.authenticated.ReservationDetailFragment", "members/com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment", "members/com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment", "members/com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment", "members/com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ApiModule.class, };

  public MainActivityModule$$ModuleAdapter() {
    // The flags, in order, say the module does not override other modules, is complete so that
    // each dependency must resolve within its graph, and is not a library.
    super(com.td.quicar.app.ui.MainActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public com.td.quicar.app.ui.MainActivityModule newModule() {
    return new com.td.quicar.app.ui.MainActivityModule();
  }
}
