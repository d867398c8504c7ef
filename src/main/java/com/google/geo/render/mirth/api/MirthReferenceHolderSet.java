/*
 * Declares the one call through which a MirthReferenceHolder is handed to a set.
 */
package com.google.geo.render.mirth.api;

/**
 * Keeps the references registered with it until it is released.
 */
public interface MirthReferenceHolderSet {
  void registerMirthReference(MirthReferenceHolder reference);
}
