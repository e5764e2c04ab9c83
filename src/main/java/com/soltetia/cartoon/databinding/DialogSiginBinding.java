/*
 * Gives typed access to the sign-in dialog layout (named "sigin" in the resources). Its root is a
 * RelativeLayout, and it also contains a nested RelativeLayout, a SimpleDraweeView, a close
 * ImageView and four TextViews. Either inflate overload inflates the layout and hands it to bind,
 * which can also be called on a view inflated elsewhere. bind looks up all seven children by id.
 * It throws a NullPointerException naming the first absent one, and otherwise stores them in final
 * fields through the private constructor.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class DialogSiginBinding implements ViewBinding {
    /**
     * bind casts its argument to RelativeLayout, so the layout's top element must be one or
     * ClassCastException follows.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * The lookup casts to SimpleDraweeView, so the layout must declare that view type for iv_pic.
     */
    @NonNull
    public final SimpleDraweeView ivPic;

    /**
     * A RelativeLayout found by id beneath the root, kept apart from rootView.
     */
    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvTitle;

    private DialogSiginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull SimpleDraweeView ivPic, @NonNull RelativeLayout rlLayout,
            @NonNull TextView tvConfirm, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.rlLayout = rlLayout;
        this.tvConfirm = tvConfirm;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSiginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSiginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the root itself. parent, when present,
        // still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_sigin, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSiginBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing leaves the block with its id.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.rl_layout;
            // This lookup can match the nested RelativeLayout because the search looks below the
            // root, not at the root itself.
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content1;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups found their views.
            return new DialogSiginBinding((RelativeLayout) rootView, ivClose, ivPic, rlLayout,
                    tvConfirm, tvContent1, tvContent2, tvTitle);
        }
        // getResourceName converts the first failed id, for example R.id.tv_content2 if everything
        // before it was found, into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
