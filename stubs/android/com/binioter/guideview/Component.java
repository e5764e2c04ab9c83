/*
 * Stand-in for com.binioter.guideview.Component (GuideView, not served): a view shown next to
 * the highlighted target. getView(inflater) makes the view, getAnchor() says on which side of the
 * target it goes (ANCHOR_*), getFitPosition() how it lines up along that side (FIT_*), and the
 * offsets move it by that many dp.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_TOP = 3;
    int ANCHOR_OVER = 5;

    int ROUNDRECT = 0;
    int CIRCLE = 1;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
