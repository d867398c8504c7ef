/*
 * Used as a per-test @Rule, so every test gets its own server and its own properties. The URLs
 * must be set in before(), ahead of anything that reads them while building services.
 */
package com.td.quicar.app;

import com.td.quicar.backend.BackendServer;

import org.junit.rules.ExternalResource;

/**
 * Starts a fresh backend stand-in before each test and points the app at it through the system
 * properties that ApiModule reads; stops it and clears them afterwards.
 */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start();
        // The REST base URL ends in a slash, while the maps URL does not.
        System.setProperty("quicar.server.url", server.getUrl() + "/rest/");
        System.setProperty("quicar.google.url", server.getUrl() + "/maps/api");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("quicar.server.url");
        System.clearProperty("quicar.google.url");
    }

    public BackendServer getServer() {
        return server;
    }
}
