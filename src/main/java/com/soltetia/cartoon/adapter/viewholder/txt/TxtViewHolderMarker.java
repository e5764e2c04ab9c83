/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

public final class TxtViewHolderMarker {
}
