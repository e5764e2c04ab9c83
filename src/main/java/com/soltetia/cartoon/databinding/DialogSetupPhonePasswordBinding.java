/*
 * Gives typed access to the phone-and-password setup dialog layout, whose root is a
 * NestedScrollView. The layout holds eleven required children of six view types: a Button, a
 * CheckBox, a ConstraintLayout, three EditTexts, two ImageViews and three TextViews. Either
 * inflate overload inflates the layout and calls bind, and bind can also wrap a view inflated
 * elsewhere. bind finds each child by id, stopping at the first absent one with a
 * NullPointerException naming it. Only when all eleven are found does the private constructor
 * store them in final fields.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogSetupPhonePasswordBinding implements ViewBinding {
    /**
     * bind casts its argument to NestedScrollView, so a layout with a different top element throws
     * ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final CheckBox cbPassword;

    @NonNull
    public final ConstraintLayout clTopPhone;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etVerifyCode;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivDismiss;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvTitle;

    private DialogSetupPhonePasswordBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnConfirm, @NonNull CheckBox cbPassword,
            @NonNull ConstraintLayout clTopPhone, @NonNull EditText etPassword,
            @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull ImageView ivClear,
            @NonNull ImageView ivDismiss, @NonNull TextView tvAreaCode,
            @NonNull TextView tvSendCode, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbPassword = cbPassword;
        this.clTopPhone = clTopPhone;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etVerifyCode = etVerifyCode;
        this.ivClear = ivClear;
        this.ivDismiss = ivDismiss;
        this.tvAreaCode = tvAreaCode;
        this.tvSendCode = tvSendCode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetupPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetupPhonePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's root rather than parent, while
        // parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_setup_phone_password, parent, false);
        // A true attachToParent needs a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetupPhonePasswordBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing leaves the block with its id.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            // findChildViewById is generic, so the declared variable type sets the cast. A view
            // with this id that is not a Button throws ClassCastException here rather than
            // returning null.
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cb_password;
            CheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
            if (cbPassword == null) {
                break missingId;
            }

            id = R.id.cl_topPhone;
            ConstraintLayout clTopPhone = ViewBindings.findChildViewById(rootView, id);
            if (clTopPhone == null) {
                break missingId;
            }

            id = R.id.et_password;
            // Three EditTexts are fetched in turn. If one is missing, the message names that one
            // even when later ones are also absent.
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_dismiss;
            ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivDismiss == null) {
                break missingId;
            }

            id = R.id.tv_area_code;
            TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCode == null) {
                break missingId;
            }

            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups returned non-null views.
            return new DialogSetupPhonePasswordBinding((NestedScrollView) rootView, btnConfirm,
                    cbPassword, clTopPhone, etPassword, etPhone, etVerifyCode, ivClear, ivDismiss,
                    tvAreaCode, tvSendCode, tvTitle);
        }
        // id holds the first id that failed. For example, if every view up to et_phone was found
        // but et_verify_code was not, it holds R.id.et_verify_code. getResourceName turns it into
        // a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding fails immediately instead of returning an object with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
