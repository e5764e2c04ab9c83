/*
 * Binds the views of the layout_offline_detail_bottom_edit layout to typed fields. inflate creates
 * the view tree and hands its root to bind, which looks up eight required children by id and
 * builds the binding only once all of them are found. The root is a LinearLayout and also fills
 * the layoutBottomEdit field, so both fields point at one view. After construction the binding
 * only holds the references it was given.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LayoutOfflineDetailBottomEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind casts the root to LinearLayout and passes it for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout layoutBottomEdit;

    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final RelativeLayout rlDownloads;

    @NonNull
    public final RelativeLayout rlSelectAll;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvFreeMemory;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvUsedMemory;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private LayoutOfflineDetailBottomEditBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutBottomEdit, @NonNull RelativeLayout rlDelete,
            @NonNull RelativeLayout rlDownloads, @NonNull RelativeLayout rlSelectAll,
            @NonNull TextView tvDelete, @NonNull TextView tvDownload,
            @NonNull TextView tvFreeMemory, @NonNull TextView tvSelectAll,
            @NonNull TextView tvUsedMemory) {
        this.rootView = rootView;
        this.layoutBottomEdit = layoutBottomEdit;
        this.rlDelete = rlDelete;
        this.rlDownloads = rlDownloads;
        this.rlSelectAll = rlSelectAll;
        this.tvDelete = tvDelete;
        this.tvDownload = tvDownload;
        this.tvFreeMemory = tvFreeMemory;
        this.tvSelectAll = tvSelectAll;
        this.tvUsedMemory = tvUsedMemory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static LayoutOfflineDetailBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOfflineDetailBottomEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it while still returning the inflated root rather than the parent, and bind needs
        // that root. Attaching then happens by hand. When attachToParent is true the parent must
        // be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_offline_detail_bottom_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOfflineDetailBottomEditBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // The root itself is the bottom-edit container. This cast throws ClassCastException if
            // the layout root is not a LinearLayout, and it runs before any child lookup.
            LinearLayout layoutBottomEdit = (LinearLayout) rootView;

            // Lookups run in a fixed order and id is reassigned before each one, so on a break it
            // holds the first id that was not found. For example, if rl_delete is found but
            // rl_downloads is not, the message names rl_downloads and the six later views are
            // never looked up.
            id = R.id.rl_delete;
            RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
            if (rlDelete == null) {
                break missingId;
            }

            id = R.id.rl_downloads;
            RelativeLayout rlDownloads = ViewBindings.findChildViewById(rootView, id);
            if (rlDownloads == null) {
                break missingId;
            }

            id = R.id.rl_select_all;
            RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_free_memory;
            TextView tvFreeMemory = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMemory == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_used_memory;
            TextView tvUsedMemory = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedMemory == null) {
                break missingId;
            }

            return new LayoutOfflineDetailBottomEditBinding((LinearLayout) rootView,
                    layoutBottomEdit, rlDelete, rlDownloads, rlSelectAll, tvDelete, tvDownload,
                    tvFreeMemory, tvSelectAll, tvUsedMemory);
        }
        // Turns the numeric id into its resource name so the exception message carries a readable
        // id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
