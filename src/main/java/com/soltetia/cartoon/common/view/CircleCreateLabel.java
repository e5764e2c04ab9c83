/*
 * Builds a vertical list of CircleCreateView rows from a CircleCreateLabelDescriptor and indexes
 * each row by its descriptor's line type. Through that index, getViewDescriptor and updateView can
 * read or replace a single row without rebuilding the list.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;
import java.util.HashMap;

public class CircleCreateLabel extends BaseCustomLlView {

    private CircleCreateLabelDescriptor labelDescriptor;
    private HashMap<Integer, CircleCreateView> viewsById;

    public CircleCreateLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleCreateLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCreateLabel(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used; the rows are created in code by shouldRefresh.
        return -1;
    }

    @Override
    protected void initViews(Context context) {
        viewsById = new HashMap<>();
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public boolean shouldRefresh() {

        // Each call appends a new row per descriptor without removing earlier ones, and a repeated
        // line type leaves only the last such row in the map; false means there was nothing to
        // build.
        if (labelDescriptor != null && labelDescriptor.getViews() != null) {
            ArrayList<CircleCreateViewDescriptor> descriptors = labelDescriptor.getViews();
            for (CircleCreateViewDescriptor descriptor :
                    descriptors) {
                CircleCreateView createView = new CircleCreateView(context);
                createView.setDescriptor(descriptor);
                createView.shouldRefresh();
                viewsById.put(descriptor.getLineType(), createView);
                this.addView(createView);
            }
            return true;
        } else {
            return false;
        }
    }

    public CircleCreateViewDescriptor getViewDescriptor(int lineId) {
        // Throws a NullPointerException when no row was registered for lineId.
        return viewsById.get(lineId).getDescriptor();
    }

    public void updateView(int laoutId, CircleCreateViewDescriptor descriptor) {
        // Unknown ids are ignored; a known row gets the new descriptor and is redrawn in place.
        if (viewsById.get(laoutId) != null) {
            viewsById.get(laoutId).setDescriptor(descriptor);
            viewsById.get(laoutId).shouldRefresh();
        }
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null descriptor keeps the previous one.
        if (descriptor != null) {
            this.labelDescriptor = (CircleCreateLabelDescriptor) descriptor;
        }
    }

    @Override
    public CircleCreateLabelDescriptor getDescriptor() {
        // Never returns null; the empty fallback is not stored.
        return labelDescriptor == null ? new CircleCreateLabelDescriptor() : labelDescriptor;
    }
}
