/*
 * Wraps a layout whose root is itself a TextView, so bind performs no child lookup and returns
 * that view both as getRoot and as popText. The inflate overloads handle the parent the same way
 * as the other bindings.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewTitlePopupItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same object as rootView, so text set here is the root's text.
     */
    @NonNull
    public final TextView popText;

    private ViewTitlePopupItemBinding(@NonNull TextView rootView, @NonNull TextView popText) {
        this.rootView = rootView;
        this.popText = popText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitlePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitlePopupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_title_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitlePopupItemBinding bind(@NonNull View rootView) {
        // With no child lookup, a null root is the only case reported by name here, with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a TextView.
        TextView popText = (TextView) rootView;

        return new ViewTitlePopupItemBinding((TextView) rootView, popText);
    }
}
