/*
 * Binds the R.layout.txt_ranking_list_top_navigation_item tree: a RelativeLayout root holding the
 * RelativeLayout rl_nav_indicator and the TextView tv_label. inflate builds the tree, optionally
 * attaches it, and passes it to bind. bind looks up the two children in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class TxtRankingListTopNavigationItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlNavIndicator;

    @NonNull
    public final TextView tvLabel;

    private TxtRankingListTopNavigationItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlNavIndicator, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.rlNavIndicator = rlNavIndicator;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TxtRankingListTopNavigationItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created without parent layout params and
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TxtRankingListTopNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and a parent gives the root layout params that match parent without
        // adding it to parent. addView then attaches it only on request, so parent must not be
        // null when attachToParent is true.
        View root = inflater.inflate(R.layout.txt_ranking_list_top_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TxtRankingListTopNavigationItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.rl_nav_indicator;
            // findChildViewById returns null rather than throwing when no descendant has the id,
            // which sends control to the break.
            RelativeLayout rlNavIndicator = ViewBindings.findChildViewById(rootView, id);
            if (rlNavIndicator == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root is cast, so a root of any other type than RelativeLayout throws
            // ClassCastException even after both children were found.
            return new TxtRankingListTopNavigationItemBinding((RelativeLayout) rootView,
                    rlNavIndicator, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
