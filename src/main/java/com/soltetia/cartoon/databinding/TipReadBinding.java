/*
 * Wraps the R.layout.tip_read view tree in a binding that holds its root RelativeLayout and seven
 * child views as typed fields. Both inflate overloads create the tree and pass it to bind. bind
 * looks up each child by id under the root and builds the instance only if every lookup finds a
 * view; otherwise it throws. vReadTip and rootView are the same object, because vReadTip is the
 * root itself rather than a looked-up child.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 阅读界面提示用户布局
 */
public final class TipReadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBottomTip;

    @NonNull
    public final ImageButton ivContentOne;

    @NonNull
    public final ImageButton ivContentThree;

    @NonNull
    public final ImageButton ivContentTwo;

    @NonNull
    public final ImageView ivLineBg;

    @NonNull
    public final ImageView ivTitleTip;

    @NonNull
    public final LinearLayout llContentTip;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final RelativeLayout vReadTip;

    private TipReadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBottomTip,
            @NonNull ImageButton ivContentOne, @NonNull ImageButton ivContentThree,
            @NonNull ImageButton ivContentTwo, @NonNull ImageView ivLineBg,
            @NonNull ImageView ivTitleTip, @NonNull LinearLayout llContentTip,
            @NonNull RelativeLayout vReadTip) {
        this.rootView = rootView;
        this.ivBottomTip = ivBottomTip;
        this.ivContentOne = ivContentOne;
        this.ivContentThree = ivContentThree;
        this.ivContentTwo = ivContentTwo;
        this.ivLineBg = ivLineBg;
        this.ivTitleTip = ivTitleTip;
        this.llContentTip = llContentTip;
        this.vReadTip = vReadTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TipReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's root instead of parent, and parent is
        // still used to build the root's layout params. When attachToParent is true, parent must
        // be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.tip_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipReadBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.iv_bottom_tip;
            // findChildViewById searches the root's descendants, not the root, and returns null on
            // no match. Lookups run in field order, so if both iv_content_one and iv_line_bg are
            // absent, the error names iv_content_one.
            ImageView ivBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomTip == null) {
                break missingId;
            }

            id = R.id.iv_content_one;
            ImageButton ivContentOne = ViewBindings.findChildViewById(rootView, id);
            if (ivContentOne == null) {
                break missingId;
            }

            id = R.id.iv_content_three;
            ImageButton ivContentThree = ViewBindings.findChildViewById(rootView, id);
            if (ivContentThree == null) {
                break missingId;
            }

            id = R.id.iv_content_two;
            ImageButton ivContentTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivContentTwo == null) {
                break missingId;
            }

            id = R.id.iv_line_bg;
            ImageView ivLineBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLineBg == null) {
                break missingId;
            }

            id = R.id.iv_title_tip;
            ImageView ivTitleTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleTip == null) {
                break missingId;
            }

            id = R.id.ll_content_tip;
            LinearLayout llContentTip = ViewBindings.findChildViewById(rootView, id);
            if (llContentTip == null) {
                break missingId;
            }

            // Cast directly instead of looked up, so a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout vReadTip = (RelativeLayout) rootView;

            return new TipReadBinding((RelativeLayout) rootView, ivBottomTip, ivContentOne,
                    ivContentThree, ivContentTwo, ivLineBg, ivTitleTip, llContentTip, vReadTip);
        }
        // Reached only through a break, with id holding the lookup that failed; getResourceName
        // turns it into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
