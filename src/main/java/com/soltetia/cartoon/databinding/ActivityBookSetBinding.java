/*
 * Gives typed access to the views of the activity_book_set layout. inflate builds the tree and
 * bind collects the title include, the loading include and the grid view under the root. A binding
 * exists only if all three were found, so the public fields are never null after construction.
 * Both includes are exposed as their own binding objects, made by passing each include's root view
 * to that binding's bind.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;

public final class ActivityBookSetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IncludeTitleBinding icTitle;

    @NonNull
    public final ViewLoadDataBinding llLoadData;

    @NonNull
    public final GridViewWithHeaderAndFooter myGridview;

    private ActivityBookSetBinding(@NonNull RelativeLayout rootView,
            @NonNull IncludeTitleBinding icTitle, @NonNull ViewLoadDataBinding llLoadData,
            @NonNull GridViewWithHeaderAndFooter myGridview) {
        this.rootView = rootView;
        this.icTitle = icTitle;
        this.llLoadData = llLoadData;
        this.myGridview = myGridview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand. The layout params still come
        // from parent when one is given, and a null parent is accepted only while attachToParent
        // is false.
        View root = inflater.inflate(R.layout.activity_book_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookSetBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before its lookup, so whichever check breaks out leaves that step's
        // id for the error message below.
        missingId: {
            id = R.id.ic_title;
            View icTitle = ViewBindings.findChildViewById(rootView, id);
            if (icTitle == null) {
                break missingId;
            }
            // The include is wrapped by IncludeTitleBinding.bind instead of being kept as a plain
            // View, so callers reach its children through icTitle.
            IncludeTitleBinding binding_icTitle = IncludeTitleBinding.bind(icTitle);

            id = R.id.ll_load_data;
            View llLoadData = ViewBindings.findChildViewById(rootView, id);
            if (llLoadData == null) {
                break missingId;
            }
            ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);

            id = R.id.my_gridview;
            // findChildViewById is generic, and the GridViewWithHeaderAndFooter type comes from
            // this assignment. A view of another type under this id fails with ClassCastException
            // here rather than returning null.
            GridViewWithHeaderAndFooter myGridview = ViewBindings.findChildViewById(rootView, id);
            if (myGridview == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view given to bind is not a
            // RelativeLayout, even after all three children were found.
            return new ActivityBookSetBinding((RelativeLayout) rootView, binding_icTitle,
                    binding_llLoadData, myGridview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
