/*
 * Gives typed access to the views of the activity_book_channel_txt layout. inflate builds the view
 * tree and passes its root to bind. bind finds the title include, the list view and the loading
 * include by id, and fails at the first one that is absent. The object keeps the root and three
 * non-null fields. Two of those fields are nested bindings made by calling the included layout's
 * own bind on its root view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityBookChannelTxtBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutTitleBinding icTitle;

    @NonNull
    public final ListView listview;

    @NonNull
    public final ViewLoadDataBinding llLoadData;

    /**
     * Private, so bind is the only way to create an instance, and by then every argument has
     * passed its null check.
     */
    private ActivityBookChannelTxtBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutTitleBinding icTitle, @NonNull ListView listview,
            @NonNull ViewLoadDataBinding llLoadData) {
        this.rootView = rootView;
        this.icTitle = icTitle;
        this.listview = listview;
        this.llLoadData = llLoadData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookChannelTxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookChannelTxtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent without adding the view. The add happens just below, so attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_book_channel_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookChannelTxtBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out while id still holds the id that was not
        // found, so the lookup order decides which name the error reports.
        missingId: {
            id = R.id.ic_title;
            View icTitle = ViewBindings.findChildViewById(rootView, id);
            if (icTitle == null) {
                break missingId;
            }
            LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

            id = R.id.listview;
            ListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.ll_load_data;
            View llLoadData = ViewBindings.findChildViewById(rootView, id);
            if (llLoadData == null) {
                break missingId;
            }
            ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);

            return new ActivityBookChannelTxtBinding((RelativeLayout) rootView, binding_icTitle,
                    listview, binding_llLoadData);
        }
        // Example: for a root that has ic_title but no listview, id is R.id.listview here, and the
        // message ends in a name of the form package:id/listview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
