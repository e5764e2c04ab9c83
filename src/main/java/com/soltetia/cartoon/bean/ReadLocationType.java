/*
 * Where a page slice sits when a wide page is cut for reading: the whole page (NORMAL), its left
 * or right half, or the top part of a long page cut into pieces.
 */
package com.soltetia.cartoon.bean;

public enum ReadLocationType {
    NORMAL,
    LEFT,
    RIGHT,
    TOP
}
