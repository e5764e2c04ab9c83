/*
 * Gives typed access to the views of the lv_pull_down_head layout, whose root is a LinearLayout.
 * Both inflate overloads inflate the layout detached and then call bind. bind looks up the five
 * child views by id in a fixed order and builds the binding only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvPullDownHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given view to LinearLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearchMark;

  @NonNull
  public final TextView tvPullDownTime;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View vPullDown;

  private LvPullDownHeadBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlSearchMark, @NonNull TextView tvPullDownTime,
      @NonNull TextView tvSearch, @NonNull View vPullDown) {
    this.rootView = rootView;
    this.rlSearch = rlSearch;
    this.rlSearchMark = rlSearchMark;
    this.tvPullDownTime = tvPullDownTime;
    this.tvSearch = tvSearch;
    this.vPullDown = vPullDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvPullDownHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvPullDownHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_pull_down_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvPullDownHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in this order: rl_search, rl_search_mark, tv_pull_down_time, tv_search,
    // v_pull_down. If tv_search is the only one missing, id equals R.id.tv_search at the break and
    // that name is reported.
    missingId: {
      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_search_mark;
      RelativeLayout rlSearchMark = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchMark == null) {
        break missingId;
      }

      id = R.id.tv_pull_down_time;
      TextView tvPullDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPullDownTime == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_pull_down;
      View vPullDown = ViewBindings.findChildViewById(rootView, id);
      if (vPullDown == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field passed to the constructor is
      // non-null.
      return new LvPullDownHeadBinding((LinearLayout) rootView, rlSearch, rlSearchMark,
          tvPullDownTime, tvSearch, vPullDown);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
