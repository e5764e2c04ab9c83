/*
 * Declares an empty final class with no members or behavior.
 */
package com.soltetia.cartoon.adapter.game;

public final class EmptyGameAdapterMarker {
}
