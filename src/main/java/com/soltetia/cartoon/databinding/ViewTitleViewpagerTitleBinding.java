/*
 * Wraps a title layout with a LinearLayout root and a single TextView exposed as tvTxt. The
 * inflate overloads delegate to bind, which locates that label by id and throws if it is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewTitleViewpagerTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTxt;

    private ViewTitleViewpagerTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTxt) {
        this.rootView = rootView;
        this.tvTxt = tvTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitleViewpagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitleViewpagerTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added only when attachToParent is true, in which
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.view_title_viewpager_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleViewpagerTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a failure always names tv_txt.
            id = R.id.tv_txt;
            TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvTxt == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ViewTitleViewpagerTitleBinding((LinearLayout) rootView, tvTxt);
        }
        // Resolves the stored id to its resource name so the message shows which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
