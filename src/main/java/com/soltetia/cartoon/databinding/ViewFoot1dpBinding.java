/*
 * Wraps the view_foot_1dp layout, a RelativeLayout with no referenced children, so the holder
 * keeps only its root and bind does nothing beyond a null check and a cast.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewFoot1dpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ViewFoot1dpBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFoot1dpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFoot1dpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching separately keeps the returned root as the layout's own view; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_foot_1dp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFoot1dpBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what stops a holder with a null root from
        // being built; the exception message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException.
        return new ViewFoot1dpBinding((RelativeLayout) rootView);
    }
}
