/*
 * Gives typed access to the views of the lv_search_head layout. Callers either use an inflate
 * method, which inflates the layout and then calls bind, or pass an existing root to bind
 * directly. bind looks up each required child, stops at the first one missing, and passes them all
 * to the private constructor, so every instance holds all its views.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvSearchHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View headLine;

  @NonNull
  public final ImageView ivSearchHead;

  /**
   * Refers to the same object as rootView, since bind takes the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout rlSearchHead;

  @NonNull
  public final TextView tvSearchHead;

  private LvSearchHeadBinding(@NonNull RelativeLayout rootView, @NonNull View headLine,
      @NonNull ImageView ivSearchHead, @NonNull RelativeLayout rlSearchHead,
      @NonNull TextView tvSearchHead) {
    this.rootView = rootView;
    this.headLine = headLine;
    this.ivSearchHead = ivSearchHead;
    this.rlSearchHead = rlSearchHead;
    this.tvSearchHead = tvSearchHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_search_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvSearchHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order. If head_line is found but iv_search_head is not, the error names iv_search_head.
    missingId: {
      id = R.id.head_line;
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.iv_search_head;
      ImageView ivSearchHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHead == null) {
        break missingId;
      }

      RelativeLayout rlSearchHead = (RelativeLayout) rootView;

      id = R.id.tv_search_head;
      TextView tvSearchHead = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHead == null) {
        break missingId;
      }

      return new LvSearchHeadBinding((RelativeLayout) rootView, headLine, ivSearchHead, rlSearchHead,
          tvSearchHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
