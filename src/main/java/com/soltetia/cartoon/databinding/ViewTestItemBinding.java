/*
 * Wraps the test-item layout, a LinearLayout root holding one PhotoView that is exposed as pv.
 * Both inflate overloads delegate to bind, which finds that single child by id and throws if it is
 * missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

import uk.co.senab.photoview.PhotoView;

public final class ViewTestItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PhotoView pv;

    private ViewTestItemBinding(@NonNull LinearLayout rootView, @NonNull PhotoView pv) {
        this.rootView = rootView;
        this.pv = pv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added through addView only on request, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_test_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTestItemBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, any break here reports R.id.pv.
        missingId: {
            id = R.id.pv;
            PhotoView pv = ViewBindings.findChildViewById(rootView, id);
            if (pv == null) {
                break missingId;
            }

            // Throws ClassCastException if the supplied root is not a LinearLayout.
            return new ViewTestItemBinding((LinearLayout) rootView, pv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
