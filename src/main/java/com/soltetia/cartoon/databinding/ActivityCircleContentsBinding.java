/*
 * Gives typed access to the two image views of the activity_circle_contents layout under its
 * RelativeLayout root. inflate builds the tree and bind looks up iv_suspended_club and then
 * iv_title_bg. Construction happens only when both were found, otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityCircleContentsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSuspendedClub;

    @NonNull
    public final ImageView ivTitleBg;

    /**
     * Only bind calls this, after both lookups succeeded; both arguments are ImageViews, so their
     * order here must match the call in bind.
     */
    private ActivityCircleContentsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivSuspendedClub, @NonNull ImageView ivTitleBg) {
        this.rootView = rootView;
        this.ivSuspendedClub = ivSuspendedClub;
        this.ivTitleBg = ivTitleBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCircleContentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCircleContentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root itself. A null parent works only with
        // attachToParent false.
        View root = inflater.inflate(R.layout.activity_circle_contents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCircleContentsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The suspended-club view is checked first, so it is the one reported when both images
            // are missing.
            id = R.id.iv_suspended_club;
            ImageView ivSuspendedClub = ViewBindings.findChildViewById(rootView, id);
            if (ivSuspendedClub == null) {
                break missingId;
            }

            id = R.id.iv_title_bg;
            ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
            return new ActivityCircleContentsBinding((RelativeLayout) rootView, ivSuspendedClub,
                    ivTitleBg);
        }
        // Example: a root holding iv_suspended_club but not iv_title_bg leaves id at
        // R.id.iv_title_bg, and the exception message ends in a name of the form
        // package:id/iv_title_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
