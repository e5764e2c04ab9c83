/*
 * Binds the activity_download_detail layout to typed fields: a ListView, several image and text
 * views, a tip RelativeLayout, a divider View and an included title. Either inflate overload
 * produces the root and passes it to bind. bind resolves the eleven children in declaration order
 * and exits at the first one that is missing. The included title is first found as a plain View
 * and then wrapped by LayoutTitle2Binding.bind. As a result, rlTitle holds a nested binding rather
 * than a view, and callers reach its parts through that object.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityDownloadDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView gvDownloadDetail;

    @NonNull
    public final ImageView ivAllState;

    @NonNull
    public final ImageView ivDownMore;

    @NonNull
    public final ImageView ivTipClose;

    @NonNull
    public final LinearLayout llDownloadAllSelect;

    @NonNull
    public final RelativeLayout llDownloadMore;

    @NonNull
    public final RelativeLayout rlTip;

    /**
     * This field is a binding object, not a View. Its root is the view with ID rl_title.
     */
    @NonNull
    public final LayoutTitle2Binding rlTitle;

    @NonNull
    public final TextView tvAllState;

    @NonNull
    public final TextView tvDownloadMore;

    /**
     * Declared as a plain View, so any view class under view_line passes bind without a cast
     * failure.
     */
    @NonNull
    public final View viewLine;

    /**
     * Only bind calls this constructor, passing the already-wrapped title binding in place of the
     * raw rl_title view.
     */
    private ActivityDownloadDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ListView gvDownloadDetail, @NonNull ImageView ivAllState,
            @NonNull ImageView ivDownMore, @NonNull ImageView ivTipClose,
            @NonNull LinearLayout llDownloadAllSelect, @NonNull RelativeLayout llDownloadMore,
            @NonNull RelativeLayout rlTip, @NonNull LayoutTitle2Binding rlTitle,
            @NonNull TextView tvAllState, @NonNull TextView tvDownloadMore,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.gvDownloadDetail = gvDownloadDetail;
        this.ivAllState = ivAllState;
        this.ivDownMore = ivDownMore;
        this.ivTipClose = ivTipClose;
        this.llDownloadAllSelect = llDownloadAllSelect;
        this.llDownloadMore = llDownloadMore;
        this.rlTip = rlTip;
        this.rlTitle = rlTitle;
        this.tvAllState = tvAllState;
        this.tvDownloadMore = tvDownloadMore;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so no LayoutParams are built for the root from its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The optional parent only shapes LayoutParams, and adding
        // to it is done by hand just below.
        View root = inflater.inflate(R.layout.activity_download_detail, parent, false);
        // Passing true together with a null parent fails at addView. To attach, callers must also
        // provide the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its ID to id first, so after a break the code below can name the
        // first child that was not found.
        missingId: {
            id = R.id.gv_download_detail;
            ListView gvDownloadDetail = ViewBindings.findChildViewById(rootView, id);
            if (gvDownloadDetail == null) {
                break missingId;
            }

            id = R.id.iv_all_state;
            ImageView ivAllState = ViewBindings.findChildViewById(rootView, id);
            if (ivAllState == null) {
                break missingId;
            }

            id = R.id.iv_down_more;
            ImageView ivDownMore = ViewBindings.findChildViewById(rootView, id);
            if (ivDownMore == null) {
                break missingId;
            }

            id = R.id.iv_tip_close;
            ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTipClose == null) {
                break missingId;
            }

            id = R.id.ll_download_all_select;
            LinearLayout llDownloadAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (llDownloadAllSelect == null) {
                break missingId;
            }

            id = R.id.ll_download_more;
            RelativeLayout llDownloadMore = ViewBindings.findChildViewById(rootView, id);
            if (llDownloadMore == null) {
                break missingId;
            }

            id = R.id.rl_tip;
            RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
            if (rlTip == null) {
                break missingId;
            }

            id = R.id.rl_title;
            // The title is fetched untyped because it is handed straight to the nested binding
            // rather than stored as a view.
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Any check inside LayoutTitle2Binding.bind runs at this point, before tv_all_state,
            // tv_download_more and view_line are looked up.
            LayoutTitle2Binding binding_rlTitle = LayoutTitle2Binding.bind(rlTitle);

            id = R.id.tv_all_state;
            TextView tvAllState = ViewBindings.findChildViewById(rootView, id);
            if (tvAllState == null) {
                break missingId;
            }

            id = R.id.tv_download_more;
            TextView tvDownloadMore = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadMore == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all eleven children are present. A
            // root of another class therefore throws ClassCastException only when nothing is
            // missing.
            return new ActivityDownloadDetailBinding((RelativeLayout) rootView, gvDownloadDetail,
                    ivAllState, ivDownMore, ivTipClose, llDownloadAllSelect, llDownloadMore, rlTip,
                    binding_rlTitle, tvAllState, tvDownloadMore, viewLine);
        }
        // Example: if rl_tip is absent, the lookups stop there. id equals R.id.rl_tip, and the
        // message carries that ID's package:id/rl_tip resource name. The title, text views and
        // line are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
