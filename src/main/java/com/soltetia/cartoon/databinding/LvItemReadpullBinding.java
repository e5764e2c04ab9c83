/*
 * Binds one list-item layout with a RelativeLayout root, exposing a LinearLayout, the root under a
 * second field name, and a text view. inflate creates the hierarchy and calls bind, which looks up
 * the two child ids and throws with the name of the first one absent.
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

public final class LvItemReadpullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, so its absence makes bind throw.
   */
  @NonNull
  public final LinearLayout llReadAds;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout rlVertical;

  @NonNull
  public final TextView tvNumber;

  private LvItemReadpullBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llReadAds, @NonNull RelativeLayout rlVertical,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llReadAds = llReadAds;
    this.rlVertical = rlVertical;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemReadpullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemReadpullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lv_item_readpull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemReadpullBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_read_ads;
      LinearLayout llReadAds = ViewBindings.findChildViewById(rootView, id);
      if (llReadAds == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than looked up and can never be
      // reported missing; a root that is not a RelativeLayout throws ClassCastException here,
      // before tv_number is checked.
      RelativeLayout rlVertical = (RelativeLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlVertical.
      return new LvItemReadpullBinding((RelativeLayout) rootView, llReadAds, rlVertical, tvNumber);
    }
    // Only ll_read_ads or tv_number can reach this point, and the message names whichever was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
