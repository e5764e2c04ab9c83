/*
 * Wraps the section grid layout, whose RelativeLayout root holds one required child, rl_section;
 * inflate builds the tree and bind checks for that child, throwing a NullPointerException that
 * names its resource when it is absent.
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

public final class DviewSectionGirdViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSection;

  private DviewSectionGirdViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSection) {
    this.rootView = rootView;
    this.rlSection = rlSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DviewSectionGirdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DviewSectionGirdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent;
    // addView then attaches it only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dview_section_gird_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DviewSectionGirdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_section;
      // ViewBindings.findChildViewById searches below the root, so the root itself never satisfies
      // this lookup even if it carries the same id.
      RelativeLayout rlSection = ViewBindings.findChildViewById(rootView, id);
      if (rlSection == null) {
        break missingId;
      }
      return new DviewSectionGirdViewBinding((RelativeLayout) rootView, rlSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
