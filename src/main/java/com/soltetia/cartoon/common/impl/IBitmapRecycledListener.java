/*
 * Callback signalling that a bitmap has been recycled.
 */
package com.soltetia.cartoon.common.impl;

public interface IBitmapRecycledListener {

    void onRecycled();
}
