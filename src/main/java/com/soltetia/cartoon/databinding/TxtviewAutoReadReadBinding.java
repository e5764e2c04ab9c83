/*
 * Binds the R.layout.txtview_auto_read_read tree: a LinearLayout root holding a RelativeLayout, a
 * SeekBar and three TextViews. bind first casts the root into llAutoRead. It then resolves five
 * children by id in order, building the binding when all exist and otherwise throwing a
 * NullPointerException that names the first missing id. rootView and llAutoRead hold the same
 * object.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class TxtviewAutoReadReadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, filled by a cast in bind rather than an id lookup.
     */
    @NonNull
    public final LinearLayout llAutoRead;

    @NonNull
    public final RelativeLayout rlBrightnessProgress;

    @NonNull
    public final SeekBar speedSeekBar;

    @NonNull
    public final TextView tvBackAutoRead;

    @NonNull
    public final TextView tvFast;

    @NonNull
    public final TextView tvSlow;

    private TxtviewAutoReadReadBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llAutoRead, @NonNull RelativeLayout rlBrightnessProgress,
            @NonNull SeekBar speedSeekBar, @NonNull TextView tvBackAutoRead,
            @NonNull TextView tvFast, @NonNull TextView tvSlow) {
        this.rootView = rootView;
        this.llAutoRead = llAutoRead;
        this.rlBrightnessProgress = rlBrightnessProgress;
        this.speedSeekBar = speedSeekBar;
        this.tvBackAutoRead = tvBackAutoRead;
        this.tvFast = tvFast;
        this.tvSlow = tvSlow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TxtviewAutoReadReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TxtviewAutoReadReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the new root and uses parent only to build its layout
        // params. Attaching happens in the addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.txtview_auto_read_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TxtviewAutoReadReadBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any id is checked.
            LinearLayout llAutoRead = (LinearLayout) rootView;

            id = R.id.rl_brightness_progress;
            RelativeLayout rlBrightnessProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlBrightnessProgress == null) {
                break missingId;
            }

            id = R.id.speed_seek_bar;
            // findChildViewById scans all of the root's descendants, so the seek bar may be nested
            // inside rl_brightness_progress or elsewhere below the root.
            SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (speedSeekBar == null) {
                break missingId;
            }

            id = R.id.tv_back_auto_read;
            TextView tvBackAutoRead = ViewBindings.findChildViewById(rootView, id);
            if (tvBackAutoRead == null) {
                break missingId;
            }

            id = R.id.tv_fast;
            TextView tvFast = ViewBindings.findChildViewById(rootView, id);
            if (tvFast == null) {
                break missingId;
            }

            id = R.id.tv_slow;
            TextView tvSlow = ViewBindings.findChildViewById(rootView, id);
            if (tvSlow == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views, so every field of the
            // binding is set.
            return new TxtviewAutoReadReadBinding((LinearLayout) rootView, llAutoRead,
                    rlBrightnessProgress, speedSeekBar, tvBackAutoRead, tvFast, tvSlow);
        }
        // id holds the failed lookup; with only tv_fast and tv_slow missing, tv_fast is checked
        // first and is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
