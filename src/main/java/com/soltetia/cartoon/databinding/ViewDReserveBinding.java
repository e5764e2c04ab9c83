/*
 * Binds the view_d_reserve layout, whose root is a RelativeLayout, to typed fields for two
 * ImageViews and one TextView. Both inflate overloads end in bind; callers can also call bind
 * directly on a root that is already inflated. bind looks up each child by resource id and builds
 * the holder only when all three are found, otherwise it throws. The holder is immutable after
 * construction and returns its root through getRoot.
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

public final class ViewDReserveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivReserveArrow;

    @NonNull
    public final ImageView ivReserveBook;

    @NonNull
    public final TextView tvContext;

    private ViewDReserveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivReserveArrow,
            @NonNull ImageView ivReserveBook, @NonNull TextView tvContext) {
        this.rootView = rootView;
        this.ivReserveArrow = ivReserveArrow;
        this.ivReserveBook = ivReserveBook;
        this.tvContext = tvContext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDReserveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // the parent without adding the view, so bind always gets the layout's own root. Attaching
        // is then done by hand; with attachToParent true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_d_reserve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDReserveBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.iv_reserve_arrow;
            // Lookups run in a fixed order, so if several children are missing, the exception
            // names the first absent one of iv_reserve_arrow, iv_reserve_book and tv_context.
            ImageView ivReserveArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivReserveArrow == null) {
                break missingId;
            }

            id = R.id.iv_reserve_book;
            ImageView ivReserveBook = ViewBindings.findChildViewById(rootView, id);
            if (ivReserveBook == null) {
                break missingId;
            }

            id = R.id.tv_context;
            TextView tvContext = ViewBindings.findChildViewById(rootView, id);
            if (tvContext == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout; a root of any other type throws
            // ClassCastException here, after all children were found.
            return new ViewDReserveBinding((RelativeLayout) rootView, ivReserveArrow, ivReserveBook, tvContext);
        }
        // Reached only through a break; the numeric id is turned into its full resource name so
        // that the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
