/*
 * Declares what the graph can build from the one application instance: the app itself, a
 * preference manager and a GPS monitor kept once per graph, and an input method manager fetched
 * anew on every request.
 */
package com.td.quicar.app;

import android.content.Context;
import android.location.LocationManager;
import android.view.inputmethod.InputMethodManager;

import com.td.quicar.app.data.GpsStateMonitor;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings: the application itself, the preferences and the system services.
 */
@Module(library = true)
public final class QuicarModule {

    /**
     * The instance passed in at start; provideApplication returns it unchanged.
     */
    private final QuicarApplication application;

    public QuicarModule(QuicarApplication application) {
        this.application = application;
    }

    @Provides @Singleton QuicarApplication provideApplication() {
        return application;
    }

    @Provides @Singleton QuicarPreferenceManager providePreferenceManager(QuicarApplication app) {
        return new QuicarPreferenceManager(app);
    }

    @Provides @Singleton GpsStateMonitor provideGpsStateMonitor(QuicarApplication app) {
        // The cast holds because LOCATION_SERVICE yields a LocationManager.
        return new GpsStateMonitor((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    @Provides InputMethodManager provideInputMethodManager(QuicarApplication app) {
        return (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
