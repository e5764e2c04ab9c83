/*
 * Binds the R.layout.txt_fragment_boy tree, whose LinearLayout root contains a RecyclerView and a
 * SmartRefreshLayout. Either inflate overload ends in bind. bind finds recycler_txt_home and then
 * refreshLayout beneath the root and returns the binding, or throws naming whichever lookup failed
 * first.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TxtFragmentBoyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerTxtHome;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private TxtFragmentBoyBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerTxtHome, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerTxtHome = recyclerTxtHome;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TxtFragmentBoyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TxtFragmentBoyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout params. addView attaches it when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.txt_fragment_boy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TxtFragmentBoyBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.recycler_txt_home;
            // Searched among all of the root's descendants, so the recycler may sit inside the
            // refresh layout or beside it; only its id matters.
            RecyclerView recyclerTxtHome = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTxtHome == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new TxtFragmentBoyBinding((LinearLayout) rootView, recyclerTxtHome, refreshLayout);
        }
        // When both children are missing, id still equals recycler_txt_home, the first check, so
        // only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
