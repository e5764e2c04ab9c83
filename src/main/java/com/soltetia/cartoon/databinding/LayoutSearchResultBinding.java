/*
 * Binds layout_search_result, a RelativeLayout root holding an image view and a ListView, both
 * required. inflate builds the tree, and bind looks up the two children by id, iv_content first.
 * It throws a NullPointerException naming whichever child is missing first, and constructs the
 * binding only when both exist, with the root cast to RelativeLayout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LayoutSearchResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ListView lvContent;

    private LayoutSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivContent,
            @NonNull ListView lvContent) {
        this.rootView = rootView;
        this.ivContent = ivContent;
        this.lvContent = lvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and done separately through addView, so bind always receives the
        // inflated root. With attachToParent true, the parent must not be null.
        View root = inflater.inflate(R.layout.layout_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchResultBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // If iv_content is missing, the block is left at once and lv_content is never looked
            // up. The message then names only iv_content, even when both views are absent.
            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.lv_content;
            ListView lvContent = ViewBindings.findChildViewById(rootView, id);
            if (lvContent == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a root of the wrong type
            // fails with ClassCastException rather than a missing-view error.
            return new LayoutSearchResultBinding((RelativeLayout) rootView, ivContent, lvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
