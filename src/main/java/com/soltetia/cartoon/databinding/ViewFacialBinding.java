/*
 * Binds the view_facial layout, a LinearLayout root with a LinearLayout child ll_label and a
 * RelativeLayout child rl_content, to typed fields. inflate creates the tree and hands its root to
 * bind. bind finds both children by id and builds the holder only if both are present; otherwise
 * it throws, naming the missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewFacialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLabel;

    @NonNull
    public final RelativeLayout rlContent;

    private ViewFacialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLabel,
            @NonNull RelativeLayout rlContent) {
        this.rootView = rootView;
        this.llLabel = llLabel;
        this.rlContent = rlContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFacialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFacialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params during inflation; addView attaches afterwards,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_facial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFacialBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        // ll_label is checked before rl_content, so if both are absent the message names ll_label.
        missingId: {
            id = R.id.ll_label;
            LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
            if (llLabel == null) {
                break missingId;
            }

            id = R.id.rl_content;
            // The result is assigned to a RelativeLayout, so a view with this id of another class
            // throws ClassCastException instead of breaking out.
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException.
            return new ViewFacialBinding((LinearLayout) rootView, llLabel, rlContent);
        }
        // Reached only by a break, with id set to the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
