/*
 * Binds the view_d_section layout: a RelativeLayout root holding three ImageViews and two
 * TextViews is exposed as final typed fields. Both inflate overloads funnel into bind, which looks
 * up each child by id and either returns a fully populated holder or throws, so no field of a
 * returned instance is null. getRoot returns the RelativeLayout so it can be added to a hierarchy.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewDSectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final ImageView ivPoint;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvSection;

    @NonNull
    public final TextView tvTopImage;

    private ViewDSectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLock,
            @NonNull ImageView ivPoint, @NonNull ImageView ivStatus, @NonNull TextView tvSection,
            @NonNull TextView tvTopImage) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.ivPoint = ivPoint;
        this.ivStatus = ivStatus;
        this.tvSection = tvSection;
        this.tvTopImage = tvTopImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree without a parent: it has no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only to build layout params; attaching is done separately,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_d_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDSectionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        // The lookup order is iv_lock, iv_point, iv_status, tv_section, tv_top_image. If both
        // iv_point and tv_section are missing, id still holds iv_point's id at the break, so only
        // that one is reported.
        missingId: {
            id = R.id.iv_lock;
            // findChildViewById returns a generic type, so a child with this id that is not an
            // ImageView fails with ClassCastException at the assignment, not with the missing-view
            // exception.
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.iv_point;
            ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tv_section;
            TextView tvSection = ViewBindings.findChildViewById(rootView, id);
            if (tvSection == null) {
                break missingId;
            }

            id = R.id.tv_top_image;
            TextView tvTopImage = ViewBindings.findChildViewById(rootView, id);
            if (tvTopImage == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; any other root type throws ClassCastException once
            // all five children were found.
            return new ViewDSectionBinding((RelativeLayout) rootView, ivLock, ivPoint, ivStatus, tvSection,
                    tvTopImage);
        }
        // Only reached by a break, when id names the first missing child; getResourceName turns it
        // into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
