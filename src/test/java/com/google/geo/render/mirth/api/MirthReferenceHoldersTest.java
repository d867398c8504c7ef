package com.google.geo.render.mirth.api;

import static org.junit.Assert.fail;

import org.junit.Test;

public class MirthReferenceHoldersTest {
  @Test
  public void simpleReferenceRefusesNullAndSetRefusesRegistrationAsReleased() {
    MirthReferenceHolder reference = new MirthReferenceHolders.SimpleMirthReference(new Object());
    try {
      new MirthReferenceHolders.SimpleMirthReference(null);
      fail();
    } catch (NullPointerException expected) {
    }
    try {
      new MirthReferenceHolders.MirthReferenceHolderSetImpl().registerMirthReference(reference);
      fail();
    } catch (IllegalStateException expected) {
    }
  }
}
