/*
 * A single flag, exists, marked so native code can keep reading and setting it.
 */
package com.google.geo.render.mirth.api;

import com.google.android.apps.common.proguard.UsedByNative;

/**
 * What the disk cache knows about one key, as returned by checkEntry and checkEntries.
 */
@UsedByNative
public class MirthDiskCacheEntryInfo {
  @UsedByNative
  boolean exists;
}
