/*
 * Binds the view_friend_detail layout, a RelativeLayout root holding a LinearLayout, a
 * RelativeLayout, two plain Views and an AdsViewPager, to typed fields. inflate produces the tree
 * and passes its root to bind. bind resolves the five children in a fixed order and returns a
 * holder only when all of them exist. vLabel and vLabelVice are typed as View, so their lookups
 * accept any view class with those ids, while the other three must match their declared types.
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

public final class ViewFriendDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final RelativeLayout rlLine;

    @NonNull
    public final View vLabel;

    @NonNull
    public final View vLabelVice;

    @NonNull
    public final AdsViewPager vpContent;

    private ViewFriendDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llHead,
            @NonNull RelativeLayout rlLine, @NonNull View vLabel, @NonNull View vLabelVice,
            @NonNull AdsViewPager vpContent) {
        this.rootView = rootView;
        this.llHead = llHead;
        this.rlLine = rlLine;
        this.vLabel = vLabel;
        this.vLabelVice = vLabelVice;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFriendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root correct layout params; the
        // manual addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_friend_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFriendDetailBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        // The order is ll_head, rl_line, v_label, v_label_vice, vp_content. If only v_label and
        // vp_content are missing, the exception names v_label, and vp_content is never looked up.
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
            // Typed as View, so the assignment cannot fail on class; only a missing id ends the
            // block here.
            View vLabel = ViewBindings.findChildViewById(rootView, id);
            if (vLabel == null) {
                break missingId;
            }

            id = R.id.v_label_vice;
            View vLabelVice = ViewBindings.findChildViewById(rootView, id);
            if (vLabelVice == null) {
                break missingId;
            }

            id = R.id.vp_content;
            // Must be an AdsViewPager; a view with this id of another class throws
            // ClassCastException at the assignment.
            AdsViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; any other type throws ClassCastException once all
            // children were found.
            return new ViewFriendDetailBinding((RelativeLayout) rootView, llHead, rlLine, vLabel, vLabelVice,
                    vpContent);
        }
        // Reached only by a break, with id holding the first missing child's id, turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
