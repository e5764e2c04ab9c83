/*
 * Wraps a layout with a LinearLayout root and two TextViews, exposed as tvItemTop and
 * tvItemBottom. Inflating goes through bind, which finds both labels by id and throws before
 * constructing if either is absent. The class holds only these references.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewTitleChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItemBottom;

    @NonNull
    public final TextView tvItemTop;

    private ViewTitleChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemBottom,
            @NonNull TextView tvItemTop) {
        this.rootView = rootView;
        this.tvItemBottom = tvItemBottom;
        this.tvItemTop = tvItemTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitleChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitleChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent only shapes the layout params; addView
        // attaches it when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_title_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleChangeBinding bind(@NonNull View rootView) {
        int id;
        // The bottom label is looked up before the top one, so when both are missing only
        // tv_item_bottom is reported, because the first break ends the search.
        missingId: {
            id = R.id.tv_item_bottom;
            TextView tvItemBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvItemBottom == null) {
                break missingId;
            }

            id = R.id.tv_item_top;
            TextView tvItemTop = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTop == null) {
                break missingId;
            }

            // The LinearLayout cast fails with ClassCastException for any other root type.
            return new ViewTitleChangeBinding((LinearLayout) rootView, tvItemBottom, tvItemTop);
        }
        // Builds the message from the resource name of the id left in place by the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
