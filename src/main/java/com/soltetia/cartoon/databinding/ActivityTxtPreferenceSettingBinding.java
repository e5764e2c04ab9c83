/*
 * Binds the activity_txt_preference_setting layout: a RelativeLayout root with a title
 * LinearLayout, a title gap RelativeLayout, a RecyclerView and a selection TextView. Both inflate
 * overloads end in bind. bind resolves llTitleRoot, recyclerView, rlTitleGap and tvSelected in
 * that order and throws on the first one that is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityTxtPreferenceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTitleRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitleGap;

  @NonNull
  public final TextView tvSelected;

  private ActivityTxtPreferenceSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTitleRoot, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTitleGap, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.llTitleRoot = llTitleRoot;
    this.recyclerView = recyclerView;
    this.rlTitleGap = rlTitleGap;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtPreferenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtPreferenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself, which bind needs, while a non-null
    // parent still supplies layout params. A true attachToParent requires that parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_txt_preference_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtPreferenceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_title_root;
      LinearLayout llTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRoot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title_gap;
      RelativeLayout rlTitleGap = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleGap == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. A view of another type throws
      // ClassCastException here.
      return new ActivityTxtPreferenceSettingBinding((RelativeLayout) rootView, llTitleRoot,
          recyclerView, rlTitleGap, tvSelected);
    }
    // If ll_title_root is absent, the search stops at the first step, so the message names it even
    // when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
