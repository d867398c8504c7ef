/*
 * Checks that MirthReferenceHolderSetImpl keeps registered objects strongly reachable, and that
 * both SimpleMirthReference and the set reject null with NullPointerException.
 */
package com.google.geo.render.mirth.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.ref.WeakReference;
import org.junit.Test;

public class MirthReferenceHoldersTest {
  @Test
  public void registeredReferenceKeepsItsObjectReachable() {
    MirthReferenceHolderSet set = new MirthReferenceHolders.MirthReferenceHolderSetImpl();
    Object object = new Object();
    WeakReference<Object> weak = new WeakReference<Object>(object);
    set.registerMirthReference(new MirthReferenceHolders.SimpleMirthReference(object));
    // Dropping the local leaves the set as the only strong path to the object, so a cleared weak
    // reference would mean the set did not hold it.
    object = null;
    System.gc();
    assertNotNull(weak.get());
    // Using set after the collection keeps the set itself reachable through gc, so the set cannot
    // be collected and release the object that way.
    assertNotNull(set);
  }

  @Test
  public void nullObjectAndNullReferenceAreRefused() {
    try {
      new MirthReferenceHolders.SimpleMirthReference(null);
      fail();
    } catch (NullPointerException expected) {
    }
    try {
      new MirthReferenceHolders.MirthReferenceHolderSetImpl().registerMirthReference(null);
      fail();
    } catch (NullPointerException expected) {
    }
  }
}
