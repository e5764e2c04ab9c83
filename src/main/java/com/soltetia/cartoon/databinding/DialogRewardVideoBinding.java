/*
 * Gives typed access to the reward video dialog layout: a RelativeLayout root holding one
 * LinearLayout and five TextViews. Either inflate overload inflates the layout and passes the
 * result to bind. bind can also be called on a view that was already inflated. bind checks every
 * child before the private constructor stores them in final fields, so a returned binding never
 * holds a null view.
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

public final class DialogRewardVideoBinding implements ViewBinding {
    /**
     * bind casts its argument to RelativeLayout, so a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llCenter;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    private DialogRewardVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llCenter, @NonNull TextView tvContent, @NonNull TextView tvLeft,
            @NonNull TextView tvPrompt, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llCenter = llCenter;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvPrompt = tvPrompt;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root while still
        // taking layout params from parent when one is given.
        View root = inflater.inflate(R.layout.dialog_reward_video, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRewardVideoBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing leaves the block with its id.
        int id;
        missingId: {
            id = R.id.ll_center;
            // The checks run in the order written, so the error names the first missing view in
            // this order, not necessarily the only missing one.
            LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
            if (llCenter == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when all six lookups returned a view.
            return new DialogRewardVideoBinding((RelativeLayout) rootView, llCenter, tvContent,
                    tvLeft, tvPrompt, tvRight, tvTitle);
        }
        // getResourceName converts the failed id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
