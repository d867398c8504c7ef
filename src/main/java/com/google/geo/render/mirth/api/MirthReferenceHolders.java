package com.google.geo.render.mirth.api;

import java.util.HashSet;
import java.util.Set;

/**
 * Allows objects that implement the Mirth interfaces to take references to their
 * Java elements.
 */
public abstract class MirthReferenceHolders {
  public static class SimpleMirthReference implements MirthReferenceHolder {
    private Object object;
    public SimpleMirthReference(Object object) {
      // Keeps the object reachable; rejects null with a NullPointerException.
      synchronized (this) {
        this.object = checkNotNull(object, "Mirth reference cannot be null.");
      }
    };
  }

  public static class MirthReferenceHolderSetImpl implements MirthReferenceHolderSet {
    // Holds the registered references, keeping them reachable.
    private Set<MirthReferenceHolder> referenceSet = new HashSet<MirthReferenceHolder>();
    @Override
    public void registerMirthReference(MirthReferenceHolder reference) {
      synchronized (this) {
        checkState(referenceSet != null, "This set has already been released.");
        checkNotNull(reference, "Mirth reference cannot be null.");
        referenceSet.add(reference);
      }
    }
  };

  // Simple acceptance tests of nullity.
  static Object checkNotNull(Object object, String message) {
    // Returns its argument so the check can be used inline.
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }


  static void checkState(boolean expression, String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }

};
