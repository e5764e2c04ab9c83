/*
 * Binds layout_detail_bottom: a LinearLayout root holding two RelativeLayout areas and three text
 * views. bind takes llLayout from the root itself and finds the other five views by id in a fixed
 * order, throwing with the name of the first missing one. Because llLayout and getRoot refer to
 * the same object, changes made through either affect the same view.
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

/**
 * Holds typed references to the views of R.layout.layout_detail_bottom. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class LayoutDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlReward;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvReward;

  private LayoutDetailBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLayout,
      @NonNull RelativeLayout rlCollect, @NonNull RelativeLayout rlReward,
      @NonNull TextView tvCollect, @NonNull TextView tvRead, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.rlCollect = rlCollect;
    this.rlReward = rlReward;
    this.tvCollect = tvCollect;
    this.tvRead = tvRead;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done explicitly below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBottomBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById looks only below rootView, so the root is cast directly
      // instead of being looked up. This cast runs before any lookup, so a root that is not a
      // LinearLayout fails with ClassCastException before any missing ids are checked.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.rl_collect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_reward;
      RelativeLayout rlReward = ViewBindings.findChildViewById(rootView, id);
      if (rlReward == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same object as llLayout.
      return new LayoutDetailBottomBinding((LinearLayout) rootView,
          llLayout, rlCollect, rlReward, tvCollect, tvRead, tvReward);
    }
    // Example: if rl_reward is absent, id is R.id.rl_reward and the message names it. llLayout
    // never leads here, since it needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
