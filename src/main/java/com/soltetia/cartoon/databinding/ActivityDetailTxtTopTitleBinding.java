/*
 * Holds typed references to the views of the activity_detail_txt_top_title layout, so callers do
 * not look each one up by ID. Both inflate overloads end in bind, which checks the required
 * children in a fixed order. It either builds one immutable instance or throws, naming the first
 * ID it could not find. The root RelativeLayout is stored twice, once as rootView and once as
 * relTitle.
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

public final class ActivityDetailTxtTopTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout relTitle;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvSectionName;

    @NonNull
    public final TextView tvTopBookName;

    private ActivityDetailTxtTopTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull RelativeLayout relTitle,
            @NonNull RelativeLayout toolbar, @NonNull TextView tvSectionName,
            @NonNull TextView tvTopBookName) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.relTitle = relTitle;
        this.toolbar = toolbar;
        this.tvSectionName = tvSectionName;
        this.tvTopBookName = tvTopBookName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailTxtTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Because no parent is passed, the root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailTxtTopTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent only supplies LayoutParams, and attaching
        // happens by hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_detail_txt_top_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailTxtTopTitleBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before its lookup. After a break, id still holds the first view
        // that was not found, and the code after the block uses it for the message.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // relTitle is the root itself, not a child. A root that is not a RelativeLayout throws
            // ClassCastException here, but only after iv_back has been found.
            RelativeLayout relTitle = (RelativeLayout) rootView;

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_section_name;
            TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionName == null) {
                break missingId;
            }

            id = R.id.tv_top_book_name;
            TextView tvTopBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopBookName == null) {
                break missingId;
            }

            return new ActivityDetailTxtTopTitleBinding((RelativeLayout) rootView, ivBack, relTitle,
                    toolbar, tvSectionName, tvTopBookName);
        }
        // Example: with tv_section_name absent, id is R.id.tv_section_name, and getResourceName
        // returns its package:id/tv_section_name name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
