/*
 * Gives typed access to the views of the reward recharge dialog layout, so callers do not repeat
 * id lookups and casts. A binding comes from either inflate overload, which inflates the layout
 * and hands the result to bind, or from bind called directly on a view already inflated from that
 * layout. bind finds all eight required children by id and only then builds the object. The fields
 * are final and set once in the private constructor, so a binding keeps pointing at the same views
 * for its whole life.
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

public final class DialogRewardRechargeBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so the
     * layout's top element must be that type or bind throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llRecharge;

    @NonNull
    public final TextView rewardMName;

    @NonNull
    public final TextView tvMoreRecharge;

    @NonNull
    public final TextView tvPropJbCount;

    @NonNull
    public final TextView tvPropZbCount;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    private DialogRewardRechargeBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llRecharge, @NonNull TextView rewardMName,
            @NonNull TextView tvMoreRecharge, @NonNull TextView tvPropJbCount,
            @NonNull TextView tvPropZbCount, @NonNull TextView tvRecharge, @NonNull View viewLine,
            @NonNull View viewLine2) {
        this.rootView = rootView;
        this.llRecharge = llRecharge;
        this.rewardMName = rewardMName;
        this.tvMoreRecharge = tvMoreRecharge;
        this.tvPropJbCount = tvPropJbCount;
        this.tvPropZbCount = tvPropZbCount;
        this.tvRecharge = tvRecharge;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container and is not
        // attached anywhere; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can still build layout
        // params for the root from it. Adding the view is left to the next step, so the inflater
        // returns the layout's own top view rather than the parent.
        View root = inflater.inflate(R.layout.dialog_reward_recharge, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRewardRechargeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing leaves the block with its id.
        int id;
        missingId: {
            id = R.id.ll_recharge;
            // findChildViewById searches below the root and returns null when no view carries the
            // id. That null sends control past the block to the exception.
            LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
            if (llRecharge == null) {
                break missingId;
            }

            id = R.id.reward_m_name;
            TextView rewardMName = ViewBindings.findChildViewById(rootView, id);
            if (rewardMName == null) {
                break missingId;
            }

            id = R.id.tv_more_recharge;
            TextView tvMoreRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreRecharge == null) {
                break missingId;
            }

            id = R.id.tv_prop_jb_count;
            TextView tvPropJbCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPropJbCount == null) {
                break missingId;
            }

            id = R.id.tv_prop_zb_count;
            TextView tvPropZbCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPropZbCount == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, so every field of the new binding is
            // non-null.
            return new DialogRewardRechargeBinding((RelativeLayout) rootView, llRecharge,
                    rewardMName, tvMoreRecharge, tvPropJbCount, tvPropZbCount, tvRecharge, viewLine,
                    viewLine2);
        }
        // id still holds the id that failed. For example, if ll_recharge through tv_prop_zb_count
        // were found but tv_recharge was not, it holds R.id.tv_recharge. getResourceName turns it
        // into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view fails binding at once instead of yielding a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
