/*
 * Gives typed access to the views of the activity_circle_create layout. These are a Button, a
 * CheckBox, a CircleCreateLabel, a ScrollView, two TextViews and two plain Views, all under a
 * RelativeLayout root. inflate builds the tree and passes the root to bind. bind resolves the
 * eight children in a fixed order and returns a binding only when every one was found. A missing
 * child stops the process with a NullPointerException that carries the resource name of that
 * child's id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CircleCreateLabel;

public final class ActivityCircleCreateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCircleEstablished;

    @NonNull
    public final CheckBox cbCircleAgreement;

    @NonNull
    public final CircleCreateLabel cclContent;

    @NonNull
    public final ScrollView slTitle;

    @NonNull
    public final TextView tvCircleAgreement;

    @NonNull
    public final TextView tvDelIntegral;

    @NonNull
    public final View vNameLineBottom;

    @NonNull
    public final View vNameLineTop;

    /**
     * The parameters follow the lookup order in bind. The two TextViews and the two Views share
     * types, so swapping them here or in the call would compile but bind the wrong views.
     */
    private ActivityCircleCreateBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCircleEstablished, @NonNull CheckBox cbCircleAgreement,
            @NonNull CircleCreateLabel cclContent, @NonNull ScrollView slTitle,
            @NonNull TextView tvCircleAgreement, @NonNull TextView tvDelIntegral,
            @NonNull View vNameLineBottom, @NonNull View vNameLineTop) {
        this.rootView = rootView;
        this.btnCircleEstablished = btnCircleEstablished;
        this.cbCircleAgreement = cbCircleAgreement;
        this.cclContent = cclContent;
        this.slTitle = slTitle;
        this.tvCircleAgreement = tvCircleAgreement;
        this.tvDelIntegral = tvDelIntegral;
        this.vNameLineBottom = vNameLineBottom;
        this.vNameLineTop = vNameLineTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCircleCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCircleCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attach false, then added by hand. If attachToParent is true,
        // parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_circle_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id first and breaks out on null, so the error always names the earliest
     * missing view in this order.
     */
    @NonNull
    public static ActivityCircleCreateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // First of eight checks: if the button is missing, no later id is looked up at all.
            id = R.id.btn_circle_established;
            Button btnCircleEstablished = ViewBindings.findChildViewById(rootView, id);
            if (btnCircleEstablished == null) {
                break missingId;
            }

            id = R.id.cb_circle_agreement;
            CheckBox cbCircleAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbCircleAgreement == null) {
                break missingId;
            }

            id = R.id.ccl_content;
            // CircleCreateLabel is a custom view type; the generic lookup casts to it, so a
            // different view under ccl_content throws ClassCastException.
            CircleCreateLabel cclContent = ViewBindings.findChildViewById(rootView, id);
            if (cclContent == null) {
                break missingId;
            }

            id = R.id.sl_title;
            ScrollView slTitle = ViewBindings.findChildViewById(rootView, id);
            if (slTitle == null) {
                break missingId;
            }

            id = R.id.tv_circle_agreement;
            TextView tvCircleAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvCircleAgreement == null) {
                break missingId;
            }

            id = R.id.tv_del_integral;
            TextView tvDelIntegral = ViewBindings.findChildViewById(rootView, id);
            if (tvDelIntegral == null) {
                break missingId;
            }

            id = R.id.v_name_line_bottom;
            // vNameLineBottom and vNameLineTop are typed only as View, so any widget with these
            // ids passes the lookup.
            View vNameLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (vNameLineBottom == null) {
                break missingId;
            }

            // Last check; passing it means every field given to the constructor is non-null.
            id = R.id.v_name_line_top;
            View vNameLineTop = ViewBindings.findChildViewById(rootView, id);
            if (vNameLineTop == null) {
                break missingId;
            }

            // Casting to RelativeLayout assumes the caller passed this layout's root; another root
            // type throws ClassCastException.
            return new ActivityCircleCreateBinding((RelativeLayout) rootView, btnCircleEstablished,
                    cbCircleAgreement, cclContent, slTitle, tvCircleAgreement, tvDelIntegral,
                    vNameLineBottom, vNameLineTop);
        }
        // Example: if the first four views exist but tv_circle_agreement does not, id is
        // R.id.tv_circle_agreement, and the message ends in a name of the form
        // package:id/tv_circle_agreement.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
