/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.soltetia.cartoon.anim;

public final class AnimMarker {
}
