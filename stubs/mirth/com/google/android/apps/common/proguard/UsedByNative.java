// Stand-in for Google's UsedByNative annotation (not served on Maven Central): marks members that native code calls.
package com.google.android.apps.common.proguard;

public @interface UsedByNative {}
