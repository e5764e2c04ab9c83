/*
 * Binds the view_d_sections layout, a LinearLayout root with six SectionView children whose ids
 * run from position1 to position6, to one field per child. inflate builds the view tree and passes
 * its root to bind. bind resolves the six children in numeric order and builds the holder only
 * when all six exist; otherwise it throws, naming the first missing id. Callers reach each section
 * through its positionN field and the container through getRoot.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.SectionView;

public final class ViewDSectionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SectionView position1;

    @NonNull
    public final SectionView position2;

    @NonNull
    public final SectionView position3;

    @NonNull
    public final SectionView position4;

    @NonNull
    public final SectionView position5;

    @NonNull
    public final SectionView position6;

    private ViewDSectionsBinding(@NonNull LinearLayout rootView, @NonNull SectionView position1,
            @NonNull SectionView position2, @NonNull SectionView position3, @NonNull SectionView position4,
            @NonNull SectionView position5, @NonNull SectionView position6) {
        this.rootView = rootView;
        this.position1 = position1;
        this.position2 = position2;
        this.position3 = position3;
        this.position4 = position4;
        this.position5 = position5;
        this.position6 = position6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDSectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params; the caller adds the root to a
        // container later if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is forced off in the inflater so the returned root is the layout's own
        // LinearLayout; addView then attaches it by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_d_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDSectionsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        // Because lookups stop at the first null, a layout missing position3 and position5 reports
        // only position3.
        missingId: {
            id = R.id.position1;
            // The lookup result is assigned to a SectionView; a view with this id of another class
            // throws ClassCastException here rather than breaking out.
            SectionView position1 = ViewBindings.findChildViewById(rootView, id);
            if (position1 == null) {
                break missingId;
            }

            id = R.id.position2;
            SectionView position2 = ViewBindings.findChildViewById(rootView, id);
            if (position2 == null) {
                break missingId;
            }

            id = R.id.position3;
            SectionView position3 = ViewBindings.findChildViewById(rootView, id);
            if (position3 == null) {
                break missingId;
            }

            id = R.id.position4;
            SectionView position4 = ViewBindings.findChildViewById(rootView, id);
            if (position4 == null) {
                break missingId;
            }

            id = R.id.position5;
            SectionView position5 = ViewBindings.findChildViewById(rootView, id);
            if (position5 == null) {
                break missingId;
            }

            id = R.id.position6;
            SectionView position6 = ViewBindings.findChildViewById(rootView, id);
            if (position6 == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after all six
            // lookups succeeded.
            return new ViewDSectionsBinding((LinearLayout) rootView, position1, position2, position3, position4,
                    position5, position6);
        }
        // Reached only through a break, with id set to the resource id of the child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
