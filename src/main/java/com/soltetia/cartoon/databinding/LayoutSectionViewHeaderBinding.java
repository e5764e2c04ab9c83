/*
 * Binds layout_section_view_header, a LinearLayout root with a section container, a close icon, a
 * spacer view and four text views. bind requires all seven children and checks them in declaration
 * order, from cl_section through tv_read_code_info, throwing a NullPointerException named after
 * the first absent id. Besides being inflated on its own, this binding is built by
 * LayoutSectionListOrGridBinding, which passes it an already inflated header view to bind.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LayoutSectionViewHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clSection;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as a plain View, so the layout may use any view class for it; only its presence is
     * required.
     */
    @NonNull
    public final View space;

    @NonNull
    public final TextView tvMangaName;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvReadCodeGain;

    @NonNull
    public final TextView tvReadCodeInfo;

    /**
     * The root arrives already cast to LinearLayout, and no field here aliases it.
     */
    private LayoutSectionViewHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clSection, @NonNull ImageView ivClose, @NonNull View space,
            @NonNull TextView tvMangaName, @NonNull TextView tvOrder,
            @NonNull TextView tvReadCodeGain, @NonNull TextView tvReadCodeInfo) {
        this.rootView = rootView;
        this.clSection = clSection;
        this.ivClose = ivClose;
        this.space = space;
        this.tvMangaName = tvMangaName;
        this.tvOrder = tvOrder;
        this.tvReadCodeGain = tvReadCodeGain;
        this.tvReadCodeInfo = tvReadCodeInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSectionViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSectionViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the header root because attach is false. addView then attaches it
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_section_view_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind may be handed a view that did not come from inflate, as the section list binding does,
     * so it checks every child rather than relying on the layout.
     */
    @NonNull
    public static LayoutSectionViewHeaderBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // id tracks the current lookup. If, say, the first five views exist but
            // tv_read_code_gain does not, id is left on tv_read_code_gain and tv_read_code_info is
            // never searched.
            id = R.id.cl_section;
            ConstraintLayout clSection = ViewBindings.findChildViewById(rootView, id);
            if (clSection == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_manga_name;
            TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMangaName == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.tv_read_code_gain;
            TextView tvReadCodeGain = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCodeGain == null) {
                break missingId;
            }

            id = R.id.tv_read_code_info;
            TextView tvReadCodeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCodeInfo == null) {
                break missingId;
            }

            // The LinearLayout cast is done last, so it runs only once all seven children have
            // been found.
            return new LayoutSectionViewHeaderBinding((LinearLayout) rootView, clSection, ivClose,
                    space, tvMangaName, tvOrder, tvReadCodeGain, tvReadCodeInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
