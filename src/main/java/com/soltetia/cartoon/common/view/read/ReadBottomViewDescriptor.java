/*
 * Descriptor holding a private view width and height, with no accessors.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;

public class ReadBottomViewDescriptor implements BaseDescriptor {
    private int viewWidth;
    private int viewHeight;
}
