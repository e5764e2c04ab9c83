/*
 * Binds the R.layout.txt_title_layout tree: a RelativeLayout root holding two ImageViews, two
 * TextViews, a RelativeLayout gap and a divider View. inflate routes every created tree through
 * bind. bind resolves six children in field order and throws a NullPointerException naming the
 * first missing id. rlTitle is the root itself, so rootView and rlTitle always refer to the same
 * object.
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

public final class TxtTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeftBtn;

    @NonNull
    public final ImageView ivRightBtn;

    /**
     * Not a child: bind sets it to the cast root view.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTitleGap;

    @NonNull
    public final TextView tvRightBtn;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vRlLine;

    private TxtTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftBtn,
            @NonNull ImageView ivRightBtn, @NonNull RelativeLayout rlTitle,
            @NonNull RelativeLayout rlTitleGap, @NonNull TextView tvRightBtn,
            @NonNull TextView tvTitle, @NonNull View vRlLine) {
        this.rootView = rootView;
        this.ivLeftBtn = ivLeftBtn;
        this.ivRightBtn = ivRightBtn;
        this.rlTitle = rlTitle;
        this.rlTitleGap = rlTitleGap;
        this.tvRightBtn = tvRightBtn;
        this.tvTitle = tvTitle;
        this.vRlLine = vRlLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TxtTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TxtTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The root is attached by the addView below, and only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.txt_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TxtTitleLayoutBinding bind(@NonNull View rootView) {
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

            // Cast rather than searched, because findChildViewById only scans descendants. A root
            // of another type throws ClassCastException here, before rl_title_gap is checked.
            RelativeLayout rlTitle = (RelativeLayout) rootView;

            id = R.id.rl_title_gap;
            RelativeLayout rlTitleGap = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleGap == null) {
                break missingId;
            }

            id = R.id.tv_right_btn;
            TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBtn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_rl_line;
            // Declared as plain View, so any view type carrying v_rl_line passes.
            View vRlLine = ViewBindings.findChildViewById(rootView, id);
            if (vRlLine == null) {
                break missingId;
            }

            return new TxtTitleLayoutBinding((RelativeLayout) rootView, ivLeftBtn, ivRightBtn,
                    rlTitle, rlTitleGap, tvRightBtn, tvTitle, vRlLine);
        }
        // id keeps the value of the failed lookup. For example, with tv_right_btn and tv_title
        // both absent, the checks stop at tv_right_btn and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
