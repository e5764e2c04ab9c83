/*
 * Binds the view_readcode layout to typed fields. Its root is a RelativeLayout with seven required
 * descendants, including a bottom ConstraintLayout, a header LinearLayout, an amount TextView and
 * an AdsViewPager for the content. inflate produces the tree and passes it to bind. bind checks
 * each id in declaration order and returns a complete holder. If any id is absent, it throws,
 * reporting that view's resource name, so callers can use every field without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

public final class ViewReadcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final RelativeLayout vLabel;

  /**
   * Typed as plain View, so any kind of view carrying the view_title id satisfies this lookup.
   */
  @NonNull
  public final View viewTitle;

  @NonNull
  public final AdsViewPager vpContent;

  private ViewReadcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull LinearLayout llHead,
      @NonNull RelativeLayout rlLine, @NonNull TextView tvAmount, @NonNull RelativeLayout vLabel,
      @NonNull View viewTitle, @NonNull AdsViewPager vpContent) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.llHead = llHead;
    this.rlLine = rlLine;
    this.tvAmount = tvAmount;
    this.vLabel = vLabel;
    this.viewTitle = viewTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root. Attaching is a separate step, and
    // it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_readcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order from cl_bottom to vp_content, each setting id first. For example,
    // if only tv_amount is missing, the first three succeed and the break at tv_amount leaves id
    // pointing to it for the message.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.v_label;
      RelativeLayout vLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLabel == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      AdsViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if view_readcode's root is not a RelativeLayout.
      return new ViewReadcodeBinding((RelativeLayout) rootView, clBottom, llHead, rlLine, tvAmount,
          vLabel, viewTitle, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
