/*
 * Wraps the popup layout, a RelativeLayout root containing a ListView exposed as lvPop. The
 * inflate overloads delegate to bind, which resolves the list by id and throws if it is not
 * present.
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

public final class ViewTitlePopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView lvPop;

    private ViewTitlePopupBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvPop) {
        this.rootView = rootView;
        this.lvPop = lvPop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitlePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitlePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then optionally calls addView, so a true attachToParent must
        // come with a non-null parent.
        View root = inflater.inflate(R.layout.view_title_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitlePopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only required child, so a break always reports lv_pop.
            id = R.id.lv_pop;
            ListView lvPop = ViewBindings.findChildViewById(rootView, id);
            if (lvPop == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws ClassCastException.
            return new ViewTitlePopupBinding((RelativeLayout) rootView, lvPop);
        }
        // Converts the stored id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
