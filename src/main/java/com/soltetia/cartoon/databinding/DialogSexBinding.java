/*
 * Gives typed access to the sex-choice dialog layout: a LinearLayout root holding two ImageViews
 * and two TextViews. The inflate overloads inflate the layout and delegate to bind. bind fetches
 * each child by id, throws with the id's name if one is absent, and otherwise stores all four in
 * final fields through the private constructor.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogSexBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so the layout's top element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivManSelect;

    @NonNull
    public final ImageView ivWomenSelect;

    @NonNull
    public final TextView tvMan;

    @NonNull
    public final TextView tvWomen;

    private DialogSexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivManSelect,
            @NonNull ImageView ivWomenSelect, @NonNull TextView tvMan, @NonNull TextView tvWomen) {
        this.rootView = rootView;
        this.ivManSelect = ivManSelect;
        this.ivWomenSelect = ivWomenSelect;
        this.tvMan = tvMan;
        this.tvWomen = tvWomen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSexBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the root itself. A given parent still shapes
        // its layout params.
        View root = inflater.inflate(R.layout.dialog_sex, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSexBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing leaves the block with its id.
        int id;
        missingId: {
            id = R.id.iv_man_select;
            // A null result means no view beneath the root has this id, and the block is left at
            // once.
            ImageView ivManSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivManSelect == null) {
                break missingId;
            }

            id = R.id.iv_women_select;
            ImageView ivWomenSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivWomenSelect == null) {
                break missingId;
            }

            id = R.id.tv_man;
            TextView tvMan = ViewBindings.findChildViewById(rootView, id);
            if (tvMan == null) {
                break missingId;
            }

            id = R.id.tv_women;
            TextView tvWomen = ViewBindings.findChildViewById(rootView, id);
            if (tvWomen == null) {
                break missingId;
            }

            // All four lookups succeeded, so every field is non-null.
            return new DialogSexBinding((LinearLayout) rootView, ivManSelect, ivWomenSelect, tvMan,
                    tvWomen);
        }
        // The id left in id is the first missing one in lookup order, named in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
