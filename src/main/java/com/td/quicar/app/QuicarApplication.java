/*
 * Builds the dependency graph once in onCreate and lets any Context reach it, so activities and
 * fragments can have their @Inject fields filled from it.
 */
package com.td.quicar.app;

import android.app.Application;
import android.content.Context;

import com.td.quicar.app.ui.MainActivityModule;

import dagger.ObjectGraph;

/**
 * Holds the object graph, built once from QuicarModule and MainActivityModule when the app starts.
 */
public class QuicarApplication extends Application {

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        objectGraph = ObjectGraph.create(new QuicarModule(this), new MainActivityModule());
    }

    /**
     * Works from any Context because it asks for the application context; the cast holds only
     * while this class is the app's declared Application.
     */
    public static QuicarApplication get(Context context) {
        return (QuicarApplication) context.getApplicationContext();
    }

    public void inject(Object object) {
        objectGraph.inject(object);
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }
}
