/*
 * Declares an empty final class with no members, so it cannot be subclassed.
 */
package com.soltetia.cartoon.common.view;

public final class EmptyMarkerW {

}
