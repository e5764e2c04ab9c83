/*
 * Wraps the R.layout.title_layout view tree in a binding whose fields give typed access to three
 * ImageViews, a TextView and a plain View under a RelativeLayout root. inflate creates the tree
 * and hands it to bind. bind resolves five children by id in order and throws, naming the first
 * one absent. rlTitle is the root RelativeLayout itself, so it and rootView are the same object.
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

public final class TitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeftBtn;

    @NonNull
    public final ImageView ivRightBtn;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vRlLine;

    private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftBtn,
            @NonNull ImageView ivRightBtn, @NonNull ImageView ivTitle,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle, @NonNull View vRlLine) {
        this.rootView = rootView;
        this.ivLeftBtn = ivLeftBtn;
        this.ivRightBtn = ivRightBtn;
        this.ivTitle = ivTitle;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
        this.vRlLine = vRlLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from parent without being
        // added to it. The explicit addView then attaches it only on request, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.iv_left_btn;
            ImageView ivLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBtn == null) {
                break missingId;
            }

            id = R.id.iv_right_btn;
            ImageView ivRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBtn == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // Taken by cast rather than searched, since findChildViewById only looks among the
            // root's descendants. A non-RelativeLayout root fails here with ClassCastException
            // before tv_title is checked.
            RelativeLayout rlTitle = (RelativeLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_rl_line;
            // Typed as plain View, so any widget with id v_rl_line satisfies the lookup.
            View vRlLine = ViewBindings.findChildViewById(rootView, id);
            if (vRlLine == null) {
                break missingId;
            }

            return new TitleLayoutBinding((RelativeLayout) rootView, ivLeftBtn, ivRightBtn, ivTitle,
                    rlTitle, tvTitle, vRlLine);
        }
        // id still holds the last lookup tried, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
