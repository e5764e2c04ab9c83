/*
 * Wraps an item layout with a LinearLayout root that holds a Button, a RelativeLayout content
 * area, a RoundProgressBarWidthNumber, a number TextView and two plain Views, exposed as typed
 * final fields. Callers either inflate the layout or bind an existing root, and both paths run the
 * same six id lookups. bind throws on the first missing child, so a returned instance has every
 * field non-null and keeps no other state.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;

public final class ViewTopDownItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAgain;

    @NonNull
    public final RelativeLayout rlReadContent;

    @NonNull
    public final RoundProgressBarWidthNumber rpbMangaProgress;

    @NonNull
    public final TextView tvNumber;

    /**
     * Typed as plain View, so any view class with id v_down_line satisfies bind; the same holds
     * for vTopLine.
     */
    @NonNull
    public final View vDownLine;

    @NonNull
    public final View vTopLine;

    private ViewTopDownItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgain,
            @NonNull RelativeLayout rlReadContent,
            @NonNull RoundProgressBarWidthNumber rpbMangaProgress, @NonNull TextView tvNumber,
            @NonNull View vDownLine, @NonNull View vTopLine) {
        this.rootView = rootView;
        this.btnAgain = btnAgain;
        this.rlReadContent = rlReadContent;
        this.rpbMangaProgress = rpbMangaProgress;
        this.tvNumber = tvNumber;
        this.vDownLine = vDownLine;
        this.vTopLine = vTopLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTopDownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTopDownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is a separate addView
        // call, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_top_down_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTopDownItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break exits this block with the id of the first child
        // not found, checked in order from btn_again to v_top_line.
        missingId: {
            id = R.id.btn_again;
            Button btnAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnAgain == null) {
                break missingId;
            }

            id = R.id.rl_read_content;
            RelativeLayout rlReadContent = ViewBindings.findChildViewById(rootView, id);
            if (rlReadContent == null) {
                break missingId;
            }

            id = R.id.rpb_manga_progress;
            // The found view is cast to RoundProgressBarWidthNumber, so a different view class
            // under this id throws ClassCastException instead of breaking.
            RoundProgressBarWidthNumber rpbMangaProgress = ViewBindings.findChildViewById(rootView, id);
            if (rpbMangaProgress == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.v_down_line;
            View vDownLine = ViewBindings.findChildViewById(rootView, id);
            if (vDownLine == null) {
                break missingId;
            }

            id = R.id.v_top_line;
            View vTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vTopLine == null) {
                break missingId;
            }

            // Throws ClassCastException if bind gets a root that is not a LinearLayout.
            return new ViewTopDownItemBinding((LinearLayout) rootView, btnAgain, rlReadContent,
                    rpbMangaProgress, tvNumber, vDownLine, vTopLine);
        }
        // Maps the remaining id to its resource name; a root lacking only the top line, for
        // example, reports v_top_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
