/*
 * Wraps an inflated slice-item layout whose root is a RelativeLayout, and exposes its image view,
 * LeftRightReadImageView, loading row, progress bar and number label as typed final fields.
 * Callers either inflate the layout through one of the two inflate overloads or hand an existing
 * root to bind. Both paths end in bind, which looks up each required child by id and throws before
 * building an instance if any is absent. The instance keeps no state beyond these references, so
 * it is only meaningful while that view tree is in use.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.read.LeftRightReadImageView;

/**
 * Instances come only from bind, because the constructor is private, so every field is set from a
 * successful lookup.
 */
public final class ViewSliceItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAgain;

    @NonNull
    public final LeftRightReadImageView ivContent;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ProgressBar pbLoading;

    /**
     * Refers to the same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final RelativeLayout rlSlice;

    @NonNull
    public final TextView tvNumber;

    private ViewSliceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAgain,
            @NonNull LeftRightReadImageView ivContent, @NonNull LinearLayout llLoading,
            @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlSlice,
            @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.ivAgain = ivAgain;
        this.ivContent = ivContent;
        this.llLoading = llLoading;
        this.pbLoading = pbLoading;
        this.rlSlice = rlSlice;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSliceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to derive layout params from, and the
        // returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSliceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching the view; addView below does the attaching, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_slice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSliceItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this labeled block leaves
        // id naming the first child that was not found, in the order listed.
        missingId: {
            id = R.id.iv_again;
            ImageView ivAgain = ViewBindings.findChildViewById(rootView, id);
            if (ivAgain == null) {
                break missingId;
            }

            id = R.id.iv_content;
            LeftRightReadImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            // The root layout itself is the slice container.
            RelativeLayout rlSlice = (RelativeLayout) rootView;

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // The root goes in twice, once as the value getRoot returns and once as rlSlice; a
            // root that is not a RelativeLayout already failed with ClassCastException at the cast
            // above.
            return new ViewSliceItemBinding(rlSlice, ivAgain, ivContent,
                    llLoading, pbLoading, rlSlice, tvNumber);
        }
        // Turns the numeric id into its resource name for the message; a layout lacking the number
        // label, for example, fails here naming tv_number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
