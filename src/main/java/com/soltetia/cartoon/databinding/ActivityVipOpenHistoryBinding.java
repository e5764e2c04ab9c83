/*
 * Binds the VIP open history screen under a RelativeLayout root: a title include, a no-data image
 * and a list view. inflate creates the layout and hands its root to bind. bind resolves the three
 * children in order and throws on the first it cannot find.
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

/**
 * vip开通历史页面
 */
public final class ActivityVipOpenHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ListView listview;

  private ActivityVipOpenHistoryBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityVipOpenHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOpenHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done separately so the returned
    // root is the layout itself; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vip_open_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOpenHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view not found;
    // e.g. listview if ic_title and iv_no_data both resolve.
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title include becomes a nested LayoutTitleBinding, exposed as icTitle.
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityVipOpenHistoryBinding((RelativeLayout) rootView, binding_icTitle, ivNoData,
          listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
