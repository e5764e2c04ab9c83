/*
 * Binds layout_self_fans_head, a RelativeLayout root with a text field, an icon and a label.
 * inflate creates the tree, and bind looks up the three children by id, throwing a
 * NullPointerException with the resource name of the first one that is absent. The root is reused
 * as rlSearchLayout, so that field and getRoot() refer to the same view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LayoutSelfFansHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etOperatorName;

    @NonNull
    public final ImageView ivOperator;

    /**
     * Not a child: bind fills this field with the root view cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlSearchLayout;

    @NonNull
    public final TextView tvOperator;

    private LayoutSelfFansHeadBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etOperatorName, @NonNull ImageView ivOperator,
            @NonNull RelativeLayout rlSearchLayout, @NonNull TextView tvOperator) {
        this.rootView = rootView;
        this.etOperatorName = etOperatorName;
        this.ivOperator = ivOperator;
        this.rlSearchLayout = rlSearchLayout;
        this.tvOperator = tvOperator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelfFansHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelfFansHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so bind gets the inflated root. The parent, when given, only
        // contributes layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_self_fans_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelfFansHeadBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // Checked first: if et_operator_name is missing, the message names it and iv_operator
            // and tv_operator are not searched.
            id = R.id.et_operator_name;
            EditText etOperatorName = ViewBindings.findChildViewById(rootView, id);
            if (etOperatorName == null) {
                break missingId;
            }

            id = R.id.iv_operator;
            ImageView ivOperator = ViewBindings.findChildViewById(rootView, id);
            if (ivOperator == null) {
                break missingId;
            }

            // A root of another type produces a ClassCastException here, not the missing-view
            // error, and only after the first two lookups pass.
            RelativeLayout rlSearchLayout = (RelativeLayout) rootView;

            id = R.id.tv_operator;
            TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
            if (tvOperator == null) {
                break missingId;
            }

            return new LayoutSelfFansHeadBinding((RelativeLayout) rootView, etOperatorName,
                    ivOperator, rlSearchLayout, tvOperator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
