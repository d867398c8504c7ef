package com.google.geo.render.mirth.api;

/**
 * A reference that a Mirth object takes to one of its Java elements.
 */
public interface MirthReferenceHolder {
}
