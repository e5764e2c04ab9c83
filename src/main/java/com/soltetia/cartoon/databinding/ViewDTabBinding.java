/*
 * Binds the view_d_tab layout, whose RelativeLayout root holds one ImageView, one LinearLayout,
 * four RelativeLayouts and four TextViews, to ten typed fields. Both inflate overloads end in
 * bind. bind checks all ten ids in a fixed order and either returns a holder with every field set
 * or throws on the first absent one. The fields are final and public, so callers read the views
 * directly; the holder keeps no other state.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewDTabBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose return type narrows View to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivContentsImg;

    @NonNull
    public final LinearLayout llLayout;

    @NonNull
    public final RelativeLayout rlComment;

    @NonNull
    public final RelativeLayout rlContents;

    @NonNull
    public final RelativeLayout rlIntro;

    @NonNull
    public final RelativeLayout rlNavIndicator;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommentTab;

    @NonNull
    public final TextView tvContentsTab;

    @NonNull
    public final TextView tvIntroTab;

    private ViewDTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivContentsImg,
            @NonNull LinearLayout llLayout, @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlContents,
            @NonNull RelativeLayout rlIntro, @NonNull RelativeLayout rlNavIndicator,
            @NonNull TextView tvCommentCount, @NonNull TextView tvCommentTab, @NonNull TextView tvContentsTab,
            @NonNull TextView tvIntroTab) {
        this.rootView = rootView;
        this.ivContentsImg = ivContentsImg;
        this.llLayout = llLayout;
        this.rlComment = rlComment;
        this.rlContents = rlContents;
        this.rlIntro = rlIntro;
        this.rlNavIndicator = rlNavIndicator;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentTab = tvCommentTab;
        this.tvContentsTab = tvContentsTab;
        this.tvIntroTab = tvIntroTab;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the root then has no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root the correct layout params for
        // that container. The manual addView keeps bind working on the layout root, and it
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_d_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDTabBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        // With ten lookups, the reported id depends on position in this sequence. If only
        // tv_comment_tab and tv_intro_tab are missing, the break happens at tv_comment_tab, the
        // eighth lookup, and tv_intro_tab is never checked.
        missingId: {
            id = R.id.iv_contents_img;
            ImageView ivContentsImg = ViewBindings.findChildViewById(rootView, id);
            if (ivContentsImg == null) {
                break missingId;
            }

            id = R.id.ll_layout;
            // Lookups are typed by assignment: a child with the right id but a different view
            // class fails with ClassCastException, not with the missing-view exception.
            LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLayout == null) {
                break missingId;
            }

            id = R.id.rl_comment;
            // rl_comment, rl_contents, rl_intro and rl_nav_indicator must all be RelativeLayouts
            // for their assignments to succeed.
            RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
            if (rlComment == null) {
                break missingId;
            }

            id = R.id.rl_contents;
            RelativeLayout rlContents = ViewBindings.findChildViewById(rootView, id);
            if (rlContents == null) {
                break missingId;
            }

            id = R.id.rl_intro;
            RelativeLayout rlIntro = ViewBindings.findChildViewById(rootView, id);
            if (rlIntro == null) {
                break missingId;
            }

            id = R.id.rl_nav_indicator;
            RelativeLayout rlNavIndicator = ViewBindings.findChildViewById(rootView, id);
            if (rlNavIndicator == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            // The four TextView lookups follow the same rule: any one that is null stops the
            // sequence, and id keeps that lookup's resource id for the message.
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_comment_tab;
            TextView tvCommentTab = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentTab == null) {
                break missingId;
            }

            id = R.id.tv_contents_tab;
            TextView tvContentsTab = ViewBindings.findChildViewById(rootView, id);
            if (tvContentsTab == null) {
                break missingId;
            }

            id = R.id.tv_intro_tab;
            TextView tvIntroTab = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroTab == null) {
                break missingId;
            }

            // The constructor receives the children in field order; the root cast requires a
            // RelativeLayout and throws ClassCastException otherwise.
            return new ViewDTabBinding((RelativeLayout) rootView, ivContentsImg, llLayout, rlComment, rlContents,
                    rlIntro, rlNavIndicator, tvCommentCount, tvCommentTab, tvContentsTab, tvIntroTab);
        }
        // Only reached from a break; the resource name makes the NullPointerException message
        // identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
