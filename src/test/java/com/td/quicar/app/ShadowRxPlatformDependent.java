/*
 * Robolectric runs this empty method in place of PlatformDependent's static initializer. The
 * class's static fields keep their default values, and the native call is never made.
 */
package com.td.quicar.app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test set-up for RxJava 1.0 under Robolectric: RxJava's PlatformDependent loads
 * android.os.Build$VERSION through the system class loader, which holds the un-instrumented
 * android-all; its static initializer then fails on a native call and every Rx scheduler with it.
 * Skipping that initializer leaves RxJava on its plain-JVM path. Registered, with its package
 * instrumented, in robolectric.properties.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowRxPlatformDependent {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
