/*
 * Wraps the section tab layout: a RelativeLayout root that also serves as rlSectionRoot, plus a
 * required TextView tv_section and a View v_new. inflate builds the tree from
 * R.layout.dview_section_tab and bind fills the fields, throwing a NullPointerException that names
 * the first absent child.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DviewSectionTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSectionRoot;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final View vNew;

  private DviewSectionTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSectionRoot, @NonNull TextView tvSection, @NonNull View vNew) {
    this.rootView = rootView;
    this.rlSectionRoot = rlSectionRoot;
    this.tvSection = tvSection;
    this.vNew = vNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DviewSectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DviewSectionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dview_section_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DviewSectionTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as rlSectionRoot rather than looked up, so rlSectionRoot and
      // getRoot return the same object; the cast fails with ClassCastException for a
      // non-RelativeLayout root.
      RelativeLayout rlSectionRoot = (RelativeLayout) rootView;

      // id is set before each search so the exception below reports tv_section if it is missing,
      // otherwise v_new.
      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.v_new;
      View vNew = ViewBindings.findChildViewById(rootView, id);
      if (vNew == null) {
        break missingId;
      }

      return new DviewSectionTabBinding((RelativeLayout) rootView, rlSectionRoot, tvSection, vNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
