/*
 * Declares an empty final class with no fields or methods.
 */
package com.soltetia.cartoon.adapter.myvip;

public final class VipAdapterPlaceholder {
}
