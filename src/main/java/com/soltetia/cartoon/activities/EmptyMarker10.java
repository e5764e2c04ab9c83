/*
 * Declares a final class with no fields and an empty public constructor.
 */
package com.soltetia.cartoon.activities;

/**
 * 占位标记
 */
public final class EmptyMarker10 {
    public EmptyMarker10() {

    }
}
