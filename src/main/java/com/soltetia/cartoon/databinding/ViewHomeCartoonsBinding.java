/*
 * Binds the view_home_cartoons layout: a LinearLayout root holding three HomeCartoonView slots, an
 * ImageView, a TextView, a RelativeLayout, a second LinearLayout and a plain View. It can be used
 * on its own through inflate. ViewHomeMangasBinding also calls bind on each of two included copies
 * of this layout. In that case each lookup searches only beneath the copy's root, so the copies'
 * matching ids resolve to separate views. bind needs all eight children and throws on the first
 * one missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.HomeCartoonView;

public final class ViewHomeCartoonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llLayout;

  /**
   * Each of the three position ids must belong to a HomeCartoonView, since the lookup result is
   * cast to that type when assigned.
   */
  @NonNull
  public final HomeCartoonView position1;

  @NonNull
  public final HomeCartoonView position2;

  @NonNull
  public final HomeCartoonView position3;

  @NonNull
  public final RelativeLayout rlRefreshLayout;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Private, so bind is the only way to build an instance. Every field is therefore a verified,
   * non-null view.
   */
  private ViewHomeCartoonsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull View line1, @NonNull LinearLayout llLayout, @NonNull HomeCartoonView position1,
      @NonNull HomeCartoonView position2, @NonNull HomeCartoonView position3,
      @NonNull RelativeLayout rlRefreshLayout, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.line1 = line1;
    this.llLayout = llLayout;
    this.position1 = position1;
    this.position2 = position2;
    this.position3 = position3;
    this.rlRefreshLayout = rlRefreshLayout;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCartoonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCartoonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately, so root is always this layout's own root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_cartoons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCartoonsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The lookups run in this fixed order. If position2 and tv_refresh are both absent, the break
    // happens at position2, and only that id appears in the exception.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.position1;
      HomeCartoonView position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.position2;
      HomeCartoonView position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      id = R.id.position3;
      HomeCartoonView position3 = ViewBindings.findChildViewById(rootView, id);
      if (position3 == null) {
        break missingId;
      }

      id = R.id.rl_refresh_layout;
      RelativeLayout rlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This also holds for each included copy bound from
      // ViewHomeMangasBinding.
      return new ViewHomeCartoonsBinding((LinearLayout) rootView, ivRefresh, line1, llLayout,
          position1, position2, position3, rlRefreshLayout, tvRefresh);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
