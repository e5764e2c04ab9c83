/*
 * Binds layout_section_list_or_grid, a FrameLayout root that holds a section container, a sections
 * frame, a tab row, a progress bar and a header. bind looks up each child by id in order and stops
 * at the first missing one, reporting its resource name. The header child is not stored as a plain
 * view; it is wrapped in its own LayoutSectionViewHeaderBinding, so its inner views are checked
 * too. The root is also exposed as flParent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LayoutSectionListOrGridBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clSection;

    /**
     * Same object as rootView: bind reuses the cast root instead of looking up a child.
     */
    @NonNull
    public final FrameLayout flParent;

    @NonNull
    public final FrameLayout flSections;

    /**
     * A nested binding over the header child, giving typed access to the header's own views
     * through its fields.
     */
    @NonNull
    public final LayoutSectionViewHeaderBinding headerView;

    @NonNull
    public final LinearLayout llSectionTab;

    @NonNull
    public final ProgressBar progressBar;

    private LayoutSectionListOrGridBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clSection, @NonNull FrameLayout flParent,
            @NonNull FrameLayout flSections, @NonNull LayoutSectionViewHeaderBinding headerView,
            @NonNull LinearLayout llSectionTab, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.clSection = clSection;
        this.flParent = flParent;
        this.flSections = flSections;
        this.headerView = headerView;
        this.llSectionTab = llSectionTab;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSectionListOrGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSectionListOrGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_section_list_or_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSectionListOrGridBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.cl_section;
            ConstraintLayout clSection = ViewBindings.findChildViewById(rootView, id);
            if (clSection == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root of the wrong type therefore throws
            // ClassCastException after cl_section is found but before fl_sections is searched.
            FrameLayout flParent = (FrameLayout) rootView;

            id = R.id.fl_sections;
            FrameLayout flSections = ViewBindings.findChildViewById(rootView, id);
            if (flSections == null) {
                break missingId;
            }

            // Only the presence of the header view is checked here; its children are validated by
            // the nested bind below.
            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // If the header lacks one of its required children, this call throws its own
            // NullPointerException, which does not go through the missingId block. The message
            // then names the header's missing child rather than header_view.
            LayoutSectionViewHeaderBinding binding_headerView = LayoutSectionViewHeaderBinding.bind(headerView);

            id = R.id.ll_section_tab;
            LinearLayout llSectionTab = ViewBindings.findChildViewById(rootView, id);
            if (llSectionTab == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new LayoutSectionListOrGridBinding((FrameLayout) rootView, clSection, flParent,
                    flSections, binding_headerView, llSectionTab, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
