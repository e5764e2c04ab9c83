/*
 * Binds the R.layout.txt_dview_section tree: a RelativeLayout root holding one MyListView with id
 * listview. bind requires that child and builds the binding, or throws a NullPointerException
 * naming the id when it is absent.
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
import com.soltetia.cartoon.common.view.MyListView;

public final class TxtDviewSectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyListView listview;

    /**
     * Only bind calls this, after both views are known to be non-null.
     */
    private TxtDviewSectionBinding(@NonNull RelativeLayout rootView, @NonNull MyListView listview) {
        this.rootView = rootView;
        this.listview = listview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TxtDviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TxtDviewSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching, and parent only shapes the root's layout params.
        // addView below attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.txt_dview_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TxtDviewSectionBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.listview;
            MyListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            // The root is cast, so it must be a RelativeLayout or a ClassCastException follows.
            return new TxtDviewSectionBinding((RelativeLayout) rootView, listview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
