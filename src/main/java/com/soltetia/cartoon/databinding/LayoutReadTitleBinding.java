/*
 * Binds the layout_read_title layout, a RelativeLayout root with three image views, a gap
 * container and a title text, to typed fields. inflate creates the view tree and passes its root
 * to bind. bind finds each required child by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. The root doubles as the rlTitle field.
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

public final class LayoutReadTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivRight2;

    /**
     * Refers to the root view itself, not a child; it is the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTitleGap;

    @NonNull
    public final TextView tvTitle;

    private LayoutReadTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
            @NonNull ImageView ivRight, @NonNull ImageView ivRight2,
            @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTitleGap,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivRight2 = ivRight2;
        this.rlTitle = rlTitle;
        this.rlTitleGap = rlTitleGap;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReadTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReadTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call so that the inflated root, not the parent, is
        // returned and bound. The parent, if given, only supplies layout params. Setting
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_read_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReadTitleBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it on the view that was not found.
            // If iv_left is absent, nothing else is searched.
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_right2;
            ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRight2 == null) {
                break missingId;
            }

            // There is no lookup here: the root is cast and reused as rlTitle. This step cannot
            // break out of the block; it can only throw ClassCastException when the root is
            // another type.
            RelativeLayout rlTitle = (RelativeLayout) rootView;

            id = R.id.rl_title_gap;
            RelativeLayout rlTitleGap = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleGap == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutReadTitleBinding((RelativeLayout) rootView, ivLeft, ivRight, ivRight2,
                    rlTitle, rlTitleGap, tvTitle);
        }
        // Reached only through a break, because the path that finds every view returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
