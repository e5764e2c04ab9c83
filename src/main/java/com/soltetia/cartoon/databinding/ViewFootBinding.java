/*
 * Binds the view_foot layout, a LinearLayout root holding a ProgressBar pb_loading and a TextView
 * tv_loading, to typed fields. Both inflate overloads end in bind. bind requires both children; if
 * either is absent it throws a NullPointerException carrying that child's resource name.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewFootBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvLoading;

    private ViewFootBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoading,
            @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFootBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only for layout params; attaching by hand keeps bind working on
        // the layout root and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFootBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        // pb_loading is looked up first, so if both children are missing, the error names
        // pb_loading.
        missingId: {
            id = R.id.pb_loading;
            // The generic result is assigned to a ProgressBar; a view with this id of another
            // class throws ClassCastException rather than breaking out.
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after both
            // lookups succeeded.
            return new ViewFootBinding((LinearLayout) rootView, pbLoading, tvLoading);
        }
        // Only reached through a break, with id holding the resource id of the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
