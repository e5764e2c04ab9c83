/*
 * Binds the dialog_txt_section layout: a RelativeLayout root holding a TxtDSectionView from the
 * app's common.view package and two TextViews. bind looks up the section view first, then
 * tv_order, then tv_title, and builds the binding only once all three are found. Otherwise it
 * throws, naming the first id that is absent.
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
import com.soltetia.cartoon.common.view.TxtDSectionView;

public final class DialogTxtSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The custom view type is fixed here. The assignment in bind throws ClassCastException if the
   * layout puts another view class under this id.
   */
  @NonNull
  public final TxtDSectionView sectionview;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTitle;

  private DialogTxtSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TxtDSectionView sectionview, @NonNull TextView tvOrder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sectionview = sectionview;
    this.tvOrder = tvOrder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxtSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxtSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflater returns the layout root. Attaching is
    // left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_txt_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxtSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sectionview;
      TxtDSectionView sectionview = ViewBindings.findChildViewById(rootView, id);
      if (sectionview == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout ties this binding to that root type in the layout.
      return new DialogTxtSectionBinding((RelativeLayout) rootView, sectionview, tvOrder, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
