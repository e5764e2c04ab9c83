/*
 * Wraps a layout with a RelativeLayout root that holds a header LinearLayout, two RelativeLayouts,
 * a plain View and an AdsViewPager, exposed as typed final fields. Both inflate overloads end in
 * bind, which finds the five children by id and throws on the first one missing. Returned
 * instances always have all five fields set, and the class keeps no other state.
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
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

public final class ViewTitleViewpagerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final RelativeLayout rlLine;

    @NonNull
    public final RelativeLayout vLabel;

    /**
     * Declared only as View, so a view of any class with this id meets the lookup.
     */
    @NonNull
    public final View viewTitle;

    @NonNull
    public final AdsViewPager vpContent;

    private ViewTitleViewpagerBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llHead, @NonNull RelativeLayout rlLine,
            @NonNull RelativeLayout vLabel, @NonNull View viewTitle,
            @NonNull AdsViewPager vpContent) {
        this.rootView = rootView;
        this.llHead = llHead;
        this.rlLine = rlLine;
        this.vLabel = vLabel;
        this.viewTitle = viewTitle;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitleViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitleViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params during inflation; addView attaches the view
        // when asked, so that case requires a non-null parent.
        View root = inflater.inflate(R.layout.view_title_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleViewpagerBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order ll_head, rl_line, v_label, view_title, vp_content, and the
        // first missing one is the one reported.
        missingId: {
            id = R.id.ll_head;
            LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.rl_line;
            RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
            if (rlLine == null) {
                break missingId;
            }

            id = R.id.v_label;
            RelativeLayout vLabel = ViewBindings.findChildViewById(rootView, id);
            if (vLabel == null) {
                break missingId;
            }

            id = R.id.view_title;
            // Because the target type is View, this step cannot fail on the view's class; it
            // breaks only when no descendant has the id.
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            id = R.id.vp_content;
            AdsViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ViewTitleViewpagerBinding((RelativeLayout) rootView, llHead, rlLine, vLabel,
                    viewTitle, vpContent);
        }
        // Turns the id left by the failing step into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
