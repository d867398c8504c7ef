/*
 * Qualifier that keeps the Google Endpoint and RestAdapter separate from the app-server bindings
 * of the same types.
 */
package com.td.quicar.app.data.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GoogleServices {
}
