/*
 * Wraps the views of the activity_email_binding layout, a ConstraintLayout root, in typed fields.
 * The layout contains two EditTexts with their underline views, two Group helpers, a button, four
 * TextViews and an included title. Both inflate overloads hand the root to bind, which looks up
 * fourteen children in declaration order. bind returns a fully populated instance or throws,
 * naming the first ID it could not find. The included title is wrapped by LayoutTitleBinding.bind,
 * so icTitle holds a nested binding rather than a view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityEmailBindingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View baseHorizontalLine;

    @NonNull
    public final View bgSafe;

    @NonNull
    public final Button btnBind;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final View etEmailLine;

    @NonNull
    public final EditText etVerifyCode;

    @NonNull
    public final View etVerifyCodeLine;

    /**
     * A ConstraintLayout Group is a helper view that applies visibility and elevation changes to
     * the views it references. The binding only holds the Group; which views it covers is set in
     * the layout.
     */
    @NonNull
    public final Group groupBindEmail;

    @NonNull
    public final Group groupChangeEmail;

    /**
     * Holds a binding for the included title, not a View. Its root view has the ID ic_title.
     */
    @NonNull
    public final LayoutTitleBinding icTitle;

    @NonNull
    public final TextView tvEmailLabel;

    @NonNull
    public final TextView tvGetVerifyCode;

    @NonNull
    public final TextView tvOldEmail;

    @NonNull
    public final TextView tvSafeTip;

    /**
     * Private, so bind is the only way to obtain an instance, and each argument has passed its
     * null check there.
     */
    private ActivityEmailBindingBinding(@NonNull ConstraintLayout rootView,
            @NonNull View baseHorizontalLine, @NonNull View bgSafe, @NonNull Button btnBind,
            @NonNull EditText etEmail, @NonNull View etEmailLine, @NonNull EditText etVerifyCode,
            @NonNull View etVerifyCodeLine, @NonNull Group groupBindEmail,
            @NonNull Group groupChangeEmail, @NonNull LayoutTitleBinding icTitle,
            @NonNull TextView tvEmailLabel, @NonNull TextView tvGetVerifyCode,
            @NonNull TextView tvOldEmail, @NonNull TextView tvSafeTip) {
        this.rootView = rootView;
        this.baseHorizontalLine = baseHorizontalLine;
        this.bgSafe = bgSafe;
        this.btnBind = btnBind;
        this.etEmail = etEmail;
        this.etEmailLine = etEmailLine;
        this.etVerifyCode = etVerifyCode;
        this.etVerifyCodeLine = etVerifyCodeLine;
        this.groupBindEmail = groupBindEmail;
        this.groupChangeEmail = groupChangeEmail;
        this.icTitle = icTitle;
        this.tvEmailLabel = tvEmailLabel;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.tvOldEmail = tvOldEmail;
        this.tvSafeTip = tvSafeTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmailBindingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means no LayoutParams are built for the root from its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailBindingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the parent, if any, only supplies LayoutParams. Attaching
        // happens below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_email_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmailBindingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first. A break therefore leaves id on the first child
        // that was not found, which the code after the block reports.
        missingId: {
            id = R.id.base_horizontal_line;
            // Lines and backgrounds are typed as plain View, so any view class under these IDs is
            // accepted. Typed lookups such as btn_bind instead throw ClassCastException when the
            // class does not match.
            View baseHorizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (baseHorizontalLine == null) {
                break missingId;
            }

            id = R.id.bg_safe;
            View bgSafe = ViewBindings.findChildViewById(rootView, id);
            if (bgSafe == null) {
                break missingId;
            }

            id = R.id.btn_bind;
            Button btnBind = ViewBindings.findChildViewById(rootView, id);
            if (btnBind == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_email_line;
            View etEmailLine = ViewBindings.findChildViewById(rootView, id);
            if (etEmailLine == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.et_verify_code_line;
            View etVerifyCodeLine = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCodeLine == null) {
                break missingId;
            }

            id = R.id.group_bind_email;
            // Group extends View, so the same child search finds it like any other view.
            Group groupBindEmail = ViewBindings.findChildViewById(rootView, id);
            if (groupBindEmail == null) {
                break missingId;
            }

            id = R.id.group_change_email;
            Group groupChangeEmail = ViewBindings.findChildViewById(rootView, id);
            if (groupChangeEmail == null) {
                break missingId;
            }

            id = R.id.ic_title;
            // Fetched untyped because it is only passed on to the nested binding and is not
            // stored.
            View icTitle = ViewBindings.findChildViewById(rootView, id);
            if (icTitle == null) {
                break missingId;
            }
            // Whatever LayoutTitleBinding.bind checks runs here, before the four TextViews after
            // it are looked up.
            LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

            id = R.id.tv_email_label;
            TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailLabel == null) {
                break missingId;
            }

            id = R.id.tv_get_verify_code;
            TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_old_email;
            TextView tvOldEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvOldEmail == null) {
                break missingId;
            }

            id = R.id.tv_safe_tip;
            TextView tvSafeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSafeTip == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child is found. A root of
            // another class therefore surfaces only when no ID is missing.
            return new ActivityEmailBindingBinding((ConstraintLayout) rootView, baseHorizontalLine,
                    bgSafe, btnBind, etEmail, etEmailLine, etVerifyCode, etVerifyCodeLine,
                    groupBindEmail, groupChangeEmail, binding_icTitle, tvEmailLabel, tvGetVerifyCode,
                    tvOldEmail, tvSafeTip);
        }
        // Example: with et_verify_code absent, the block exits after et_email_line was found, and
        // id equals R.id.et_verify_code. The message then ends with that ID's resource name, and
        // the remaining seven lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
