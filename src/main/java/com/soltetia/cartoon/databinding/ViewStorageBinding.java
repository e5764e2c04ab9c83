/*
 * Wraps the inflated storage layout, a RelativeLayout root holding three TextView buttons, an
 * EditText, a bottom RelativeLayout and a catalog TextView, as typed final fields. Both inflate
 * overloads funnel into bind, which resolves each child by id among the root's descendants and
 * throws if one is absent. A returned instance therefore has every field non-null, and it holds no
 * other state.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewStorageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView btnCreate;

    @NonNull
    public final TextView btnGoBack;

    @NonNull
    public final EditText etCreate;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView tvCatalog;

    private ViewStorageBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnConfirm,
            @NonNull TextView btnCreate, @NonNull TextView btnGoBack, @NonNull EditText etCreate,
            @NonNull RelativeLayout rlBottom, @NonNull TextView tvCatalog) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnCreate = btnCreate;
        this.btnGoBack = btnGoBack;
        this.etCreate = etCreate;
        this.rlBottom = rlBottom;
        this.tvCatalog = tvCatalog;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root comes back detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView, so
        // attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStorageBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the error path below while id still holds the failed
        // lookup's id; reaching the return means all six children were found.
        missingId: {
            id = R.id.btn_confirm;
            // findChildViewById searches the root's descendants and returns null when none has the
            // id; the result is cast to the declared type, so a view of another class under this
            // id throws ClassCastException instead of returning null.
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_create;
            TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.btn_go_back;
            TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
            if (btnGoBack == null) {
                break missingId;
            }

            id = R.id.et_create;
            EditText etCreate = ViewBindings.findChildViewById(rootView, id);
            if (etCreate == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.tv_catalog;
            TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalog == null) {
                break missingId;
            }

            // Throws ClassCastException if bind receives a root that is not a RelativeLayout, even
            // though all children were found.
            return new ViewStorageBinding((RelativeLayout) rootView, btnConfirm, btnCreate,
                    btnGoBack, etCreate, rlBottom, tvCatalog);
        }
        // Maps the stored id to its resource name so the message identifies which of the six views
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
