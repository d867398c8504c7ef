/*
 * Provides Dagger 1 with a binding that creates QuicarMapFragment instances and fills their
 * injected fields. The linker first calls attach, which looks up one binding per dependency by its
 * fully qualified type name. It then calls getDependencies, which reports those bindings so the
 * graph can be checked. Only after that do get and injectMembers work: they read each dependency
 * binding, assign the matching package-visible field on the fragment, and finally hand the
 * fragment to the superclass binding. Calling get or injectMembers before attach fails with a
 * NullPointerException, because every binding field is still null.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.inputmethod.InputMethodManager;

import com.td.quicar.app.data.GpsStateMonitor;
import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.GoogleApiServices;
import com.td.quicar.app.data.api.PoiService;
import com.td.quicar.app.data.api.VehicleService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment wrapper for use with the injector
 */

public final class QuicarMapFragment$$InjectAdapter extends Binding<QuicarMapFragment> implements Provider<QuicarMapFragment>, MembersInjector<QuicarMapFragment> {
    private Binding<QuicarPreferenceManager> preferenceManager;
    private Binding<GpsStateMonitor> gpsStateMonitor;
    private Binding<GoogleApiServices> googleApiServices;
    private Binding<InputMethodManager> inputMethodManager;
    private Binding<PoiService> poiService;
    private Binding<BookingService> bookingService;
    private Binding<VehicleService> vehicleService;
    /**
     * Uses a "members/" key, so this binding injects SwitchWrapperFragment's own fields into an
     * existing object rather than providing a new instance.
     */
    private Binding<SwitchWrapperFragment> supertype;

    public QuicarMapFragment$$InjectAdapter() {
        // The provide key is the plain class name and the members key is the same name with the
        // "members/" prefix; false means each get() builds a new fragment instead of reusing a
        // singleton.
        super("com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment", "members/com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment", false, QuicarMapFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // QuicarMapFragment.class is passed as the object that requires this key, so link errors
        // can name it; the class loader is used to locate the adapter for the requested type.
        preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", QuicarMapFragment.class, getClass().getClassLoader());
        gpsStateMonitor = (Binding<GpsStateMonitor>) linker.requestBinding("com.td.quicar.app.data.GpsStateMonitor", QuicarMapFragment.class, getClass().getClassLoader());
        googleApiServices = (Binding<GoogleApiServices>) linker.requestBinding("com.td.quicar.app.data.api.GoogleApiServices", QuicarMapFragment.class, getClass().getClassLoader());
        inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", QuicarMapFragment.class, getClass().getClassLoader());
        poiService = (Binding<PoiService>) linker.requestBinding("com.td.quicar.app.data.api.PoiService", QuicarMapFragment.class, getClass().getClassLoader());
        bookingService = (Binding<BookingService>) linker.requestBinding("com.td.quicar.app.data.api.BookingService", QuicarMapFragment.class, getClass().getClassLoader());
        vehicleService = (Binding<VehicleService>) linker.requestBinding("com.td.quicar.app.data.api.VehicleService", QuicarMapFragment.class, getClass().getClassLoader());
        // The two trailing flags let the superclass link even if it declares no injectable members
        // of its own.
        supertype = (Binding<SwitchWrapperFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.SwitchWrapperFragment", QuicarMapFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members-injection set and none into getBindings, because
        // the fragment is built with its no-argument constructor and needs these only for field
        // assignment.
        injectMembersBindings.add(preferenceManager);
        injectMembersBindings.add(gpsStateMonitor);
        injectMembersBindings.add(googleApiServices);
        injectMembersBindings.add(inputMethodManager);
        injectMembersBindings.add(poiService);
        injectMembersBindings.add(bookingService);
        injectMembersBindings.add(vehicleService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public QuicarMapFragment get() {
        // The constructor takes no arguments, so every dependency reaches the fragment through
        // injectMembers.
        QuicarMapFragment result = new QuicarMapFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(QuicarMapFragment object) {
        // Each get() asks the dependency's own binding for a value, which may be a new object or a
        // shared one depending on how that type is bound.
        object.preferenceManager = preferenceManager.get();
        object.gpsStateMonitor = gpsStateMonitor.get();
        object.googleApiServices = googleApiServices.get();
        object.inputMethodManager = inputMethodManager.get();
        object.poiService = poiService.get();
        object.bookingService = bookingService.get();
        object.vehicleService = vehicleService.get();
        // The superclass fields are filled last, after every field declared on QuicarMapFragment.
        supertype.injectMembers(object);
    }
}
