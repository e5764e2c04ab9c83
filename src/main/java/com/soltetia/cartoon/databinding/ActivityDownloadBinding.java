/*
 * Gives typed access to the eight child views of the activity_download layout, plus its
 * RelativeLayout root. Either inflate overload produces a root view and passes it to bind, the
 * only place that creates instances. bind looks up each child by ID in declaration order and
 * either returns a binding with every field set or throws. Because the constructor is private and
 * every lookup is null-checked, no instance has a null field, and the fields never change after
 * construction.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.SectionLabelView;

public final class ActivityDownloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnConfirmDownload;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final RelativeLayout llContent;

    @NonNull
    public final RelativeLayout rlDownload;

    /**
     * SectionLabelView is a project view class. bind only checks that slv_download exists and can
     * be cast to it.
     */
    @NonNull
    public final SectionLabelView slvDownload;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvSectionCount;

    @NonNull
    public final TextView tvSectionCountTag;

    /**
     * Private, so bind is the only caller. Every argument has already passed its null check there.
     */
    private ActivityDownloadBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnConfirmDownload, @NonNull FrameLayout flAdContainer,
            @NonNull RelativeLayout llContent, @NonNull RelativeLayout rlDownload,
            @NonNull SectionLabelView slvDownload, @NonNull TextView tvDownload,
            @NonNull TextView tvSectionCount, @NonNull TextView tvSectionCountTag) {
        this.rootView = rootView;
        this.btnConfirmDownload = btnConfirmDownload;
        this.flAdContainer = flAdContainer;
        this.llContent = llContent;
        this.rlDownload = rlDownload;
        this.slvDownload = slvDownload;
        this.tvDownload = tvDownload;
        this.tvSectionCount = tvSectionCount;
        this.tvSectionCountTag = tvSectionCountTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams until the caller
        // adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attachToRoot stays false. When attachToParent is
        // true, the view is added below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one shared exit: any null lookup breaks out, and id then still
        // holds the ID that was searched last.
        missingId: {
            id = R.id.btn_confirm_download;
            // findChildViewById searches below rootView. Its result is cast to the declared type,
            // so a view of another class under this ID throws ClassCastException instead of taking
            // the missing-ID path.
            Button btnConfirmDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmDownload == null) {
                break missingId;
            }

            id = R.id.fl_ad_container;
            FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdContainer == null) {
                break missingId;
            }

            id = R.id.ll_content;
            RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rl_download;
            RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlDownload == null) {
                break missingId;
            }

            id = R.id.slv_download;
            SectionLabelView slvDownload = ViewBindings.findChildViewById(rootView, id);
            if (slvDownload == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_section_count;
            TextView tvSectionCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionCount == null) {
                break missingId;
            }

            id = R.id.tv_section_count_tag;
            TextView tvSectionCountTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionCountTag == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all eight children were found. A
            // root of another class is therefore reported only when no child is missing.
            return new ActivityDownloadBinding((RelativeLayout) rootView, btnConfirmDownload,
                    flAdContainer, llContent, rlDownload, slvDownload, tvDownload, tvSectionCount,
                    tvSectionCountTag);
        }
        // Example: if fl_ad_container is missing, the block exits right after btn_confirm_download
        // was found. id still holds R.id.fl_ad_container, the message ends with its resource name,
        // and the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
