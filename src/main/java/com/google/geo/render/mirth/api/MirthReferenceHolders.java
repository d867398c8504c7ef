package com.google.geo.render.mirth.api;

import java.util.Set;

/**
 * Allows objects that implement the Mirth interfaces to take references to their
 * Java elements.
 */
public abstract class MirthReferenceHolders {
  public static class SimpleMirthReference implements MirthReferenceHolder {
    public SimpleMirthReference(Object object) {
      // Only rejects null, with a NullPointerException.
      synchronized (this) {
        checkNotNull(object, "Mirth reference cannot be null.");
      }
    };
  }

  public static class MirthReferenceHolderSetImpl implements MirthReferenceHolderSet {
    // Holds the registered references; it is never created in this class.
    private Set<MirthReferenceHolder> referenceSet;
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


  static void checkState(boolean thought, String message) {
    if (!thought) {
      throw new IllegalStateException(message);
    }
  }

};
