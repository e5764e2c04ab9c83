/*
 * Binds the view_section_label layout: a RelativeLayout root with a LinearLayout, a nested
 * RelativeLayout, a line view and an AdsViewPager. inflate creates the tree and hands it to bind.
 * bind resolves the four children by id in order, stops at the first absent one and throws with
 * its resource name. Fields are set only by the private constructor and never change afterwards.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

public final class ViewSectionLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final View vLabelLine;

  /**
   * Typed as the project's AdsViewPager, so the view under vp_content must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AdsViewPager vpContent;

  private ViewSectionLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHead, @NonNull RelativeLayout rlLabel,
      @NonNull View vLabelLine, @NonNull AdsViewPager vpContent) {
    this.rootView = rootView;
    this.llHead = llHead;
    this.rlLabel = rlLabel;
    this.vLabelLine = vLabelLine;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The inflated root is returned for bind, and
    // attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.view_section_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionLabelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Worked case: if only v_label_line were absent, ll_head and rl_label are found, id becomes
      // R.id.v_label_line, and the break carries that id to the error.
      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rl_label;
      RelativeLayout rlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.v_label_line;
      View vLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (vLabelLine == null) {
        break missingId;
      }

      id = R.id.vp_content;
      AdsViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ViewSectionLabelBinding((RelativeLayout) rootView, llHead, rlLabel, vLabelLine,
          vpContent);
    }
    // Uses the id from the failed lookup to build a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
