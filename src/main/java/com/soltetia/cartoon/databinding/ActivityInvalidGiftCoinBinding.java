/*
 * Binds the activity_invalid_gift_coin layout to three typed references: an included title layout,
 * a no-data image and a list. inflate builds the tree and always finishes in bind. bind checks
 * ic_title, iv_no_data and listview in that order and stops at the first absent one with a
 * NullPointerException naming it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityInvalidGiftCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stored as a LayoutTitleBinding built from the view at ic_title, not as that view itself.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ListView listview;

  private ActivityInvalidGiftCoinBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ImageView ivNoData,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivNoData = ivNoData;
    this.listview = listview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvalidGiftCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvalidGiftCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invalid_gift_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvalidGiftCoinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, so LayoutTitleBinding.bind runs before
      // iv_no_data and listview are even looked up.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed, so a root of another
      // type throws a ClassCastException here.
      return new ActivityInvalidGiftCoinBinding((RelativeLayout) rootView, binding_icTitle, ivNoData,
          listview);
    }
    // With ic_title present and iv_no_data absent, id still holds R.id.iv_no_data, so the message
    // ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
