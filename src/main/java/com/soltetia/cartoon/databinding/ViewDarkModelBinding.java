/*
 * Binds the view_dark_model layout, whose root is itself a single ImageView, so the holder stores
 * that one view twice, as rootView and as ivDark. bind does no child lookup: it only checks for
 * null and casts.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewDarkModelBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivDark;

    private ViewDarkModelBinding(@NonNull ImageView rootView, @NonNull ImageView ivDark) {
        this.rootView = rootView;
        this.ivDark = ivDark;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDarkModelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDarkModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Forcing attach off keeps the returned root as the ImageView itself; attaching by hand
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_dark_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDarkModelBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a holder with null fields would be
        // returned; this makes a null root fail early, with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ivDark is the root object itself; a root that is not an ImageView throws
        // ClassCastException here.
        ImageView ivDark = (ImageView) rootView;

        return new ViewDarkModelBinding((ImageView) rootView, ivDark);
    }
}
