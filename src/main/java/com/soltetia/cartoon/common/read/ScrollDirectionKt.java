/*
 * Integer scroll direction codes: none is zero, forward is one, backward is minus one.
 */
package com.soltetia.cartoon.common.read;

public final class ScrollDirectionKt {
    public static final int SCROLL_NONE = 0;
    public static final int SCROLL_FORWARD = 1;
    public static final int SCROLL_BACKWARD = -1;
}
