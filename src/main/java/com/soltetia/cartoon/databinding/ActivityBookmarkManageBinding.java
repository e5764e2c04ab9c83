/*
 * Gives typed access to the views of the activity_bookmark_manage layout, whose root is a
 * ConstraintLayout. bind looks up five children in a fixed order: a RealtimeBlurView, the title
 * include, a SmartRefreshLayout and two TextViews. It stops with a NullPointerException naming the
 * first id it cannot find. inflate only builds the tree and hands its root to bind, so both paths
 * share the same checks.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.soltetia.cartoon.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBookmarkManageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RealtimeBlurView blurView;

    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSelectAll;

    /**
     * Fields and parameters share one order. bind passes the two TextViews positionally, so
     * swapping tvDelete and tvSelectAll here would compile but exchange the views.
     */
    private ActivityBookmarkManageBinding(@NonNull ConstraintLayout rootView,
            @NonNull RealtimeBlurView blurView, @NonNull IncludeTitleBinding includeTitle,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvDelete,
            @NonNull TextView tvSelectAll) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.includeTitle = includeTitle;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvDelete = tvDelete;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookmarkManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookmarkManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation; when attachToParent is true, the root is added to
        // parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_bookmark_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookmarkManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // blur_view is checked first, so if several views are missing the error names this one
            // before any other.
            id = R.id.blur_view;
            RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The include becomes its own binding, and only that binding object is kept, not the
            // raw include view.
            IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

            // This id uses the same camel-case spelling as the field, unlike the underscored ids
            // around it, so it must match that spelling in the layout.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            // The cast to ConstraintLayout assumes bind was given this layout's root; any other
            // root type throws ClassCastException.
            return new ActivityBookmarkManageBinding((ConstraintLayout) rootView, blurView,
                    binding_includeTitle, smartRefreshLayout, tvDelete, tvSelectAll);
        }
        // Example: with blur_view and include_title present but smartRefreshLayout absent, the
        // loop never reaches tv_delete, and the message names id/smartRefreshLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
