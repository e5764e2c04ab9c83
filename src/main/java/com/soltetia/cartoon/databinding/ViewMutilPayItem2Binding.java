/*
 * Binds the view_mutil_pay_item2 layout: a RelativeLayout root holding a background
 * RelativeLayout, a RotateTextView label and two text views. inflate builds the tree and delegates
 * to bind. bind finds the four children by id, fails on the first missing one, and otherwise wraps
 * them in a new immutable binding.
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
import com.soltetia.cartoon.common.view.RotateTextView;

/**
 * Unlike ViewMutilPayItemBinding, this binding has no ivSelect child, so it also fits layouts
 * without that view.
 */
public final class ViewMutilPayItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBgLayout;

  @NonNull
  public final RotateTextView tvLabel;

  @NonNull
  public final TextView tvPayCount;

  @NonNull
  public final TextView tvSectionCount;

  private ViewMutilPayItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBgLayout, @NonNull RotateTextView tvLabel,
      @NonNull TextView tvPayCount, @NonNull TextView tvSectionCount) {
    // Each reference is stored as given. The constructor is private and only bind calls it, so the
    // non-null guarantee rests on bind's checks.
    this.rootView = rootView;
    this.rlBgLayout = rlBgLayout;
    this.tvLabel = tvLabel;
    this.tvPayCount = tvPayCount;
    this.tvSectionCount = tvSectionCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMutilPayItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMutilPayItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated RelativeLayout; parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.view_mutil_pay_item2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMutilPayItem2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The ids are checked in order rl_bg_layout, tv_label, tv_pay_count, tv_section_count, and
      // the first one absent is the one reported.
      id = R.id.rl_bg_layout;
      RelativeLayout rlBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBgLayout == null) {
        break missingId;
      }

      id = R.id.tv_label;
      RotateTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_count;
      TextView tvPayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCount == null) {
        break missingId;
      }

      id = R.id.tv_section_count;
      TextView tvSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewMutilPayItem2Binding((RelativeLayout) rootView, rlBgLayout, tvLabel,
          tvPayCount, tvSectionCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
