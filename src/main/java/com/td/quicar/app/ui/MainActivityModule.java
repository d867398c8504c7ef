/*
 * Declares which classes the application graph may inject into: the main activity, its drawer and
 * content fragments, and one model class. The API module is included so its bindings reach all of
 * them. A class that asks the graph to inject it must appear in the injects list, so any new
 * fragment loaded through injection has to be added here.
 */
package com.td.quicar.app.ui;

import com.td.quicar.app.data.api.ApiModule;
import com.td.quicar.app.model.pois.EupFreeFloatingPoi;
import com.td.quicar.app.ui.activities.MainActivity;
import com.td.quicar.app.ui.fragments.NavigationDrawerFragment;
import com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;
import com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment;
import com.td.quicar.app.ui.fragments.authenticated.CouponsFragment;
import com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment;
import com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment;
import com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment;
import com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment;
import com.td.quicar.app.ui.fragments.authenticated.RegistrationStationFragment;
import com.td.quicar.app.ui.fragments.authenticated.ReservationDetailFragment;
import com.td.quicar.app.ui.fragments.authenticated.ReservationsListFragment;
import com.td.quicar.app.ui.fragments.authenticated.StationFragment;

import dagger.Module;

/**
 * The body is empty, so the module adds no bindings of its own and only sets injection targets and
 * includes. The adapter's key list must hold the same fifteen classes.
 */
@Module(
        injects = {MainActivity.class, NavigationDrawerFragment.class, LoginFragment.class,
                QuicarMapFragment.class, FreeFloatingCarFragment.class, EupFreeFloatingPoi.class,
                RegistrationStationFragment.class, CouponsFragment.class, StationFragment.class,
                ReservationsListFragment.class, ReservationDetailFragment.class, ContactAndFeedbackFragment.class,
                HelpAndFaqListFragment.class, LegalInformationListFragment.class, ForgotPasswordFragment.class
        },
        includes = {ApiModule.class})

public final class MainActivityModule {
}
