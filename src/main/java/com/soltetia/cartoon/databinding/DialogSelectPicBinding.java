/*
 * Gives typed access to the select-picture dialog layout: a LinearLayout root with four TextViews.
 * Both inflate overloads inflate the layout and delegate to bind. bind looks up each child by id
 * and stores them in final fields through the private constructor. It throws, naming the id, if
 * any child is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogSelectPicBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvRandom;

    @NonNull
    public final TextView tvSelectPhoto;

    @NonNull
    public final TextView tvTakePhoto;

    private DialogSelectPicBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvRandom, @NonNull TextView tvSelectPhoto,
            @NonNull TextView tvTakePhoto) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvRandom = tvRandom;
        this.tvSelectPhoto = tvSelectPhoto;
        this.tvTakePhoto = tvTakePhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from the parent,
        // while the inflater still returns the root itself.
        View root = inflater.inflate(R.layout.dialog_select_pic, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectPicBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing leaves the block with its id.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            // The lookup searches beneath the root and returns null when nothing has the id.
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_random;
            TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
            if (tvRandom == null) {
                break missingId;
            }

            id = R.id.tv_select_photo;
            TextView tvSelectPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectPhoto == null) {
                break missingId;
            }

            id = R.id.tv_take_photo;
            TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            // All four children were found, so the binding holds no null view.
            return new DialogSelectPicBinding((LinearLayout) rootView, tvCancel, tvRandom,
                    tvSelectPhoto, tvTakePhoto);
        }
        // id is the first id in lookup order that had no view. Its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
