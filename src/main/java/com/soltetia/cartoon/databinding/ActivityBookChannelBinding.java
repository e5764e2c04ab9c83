/*
 * Binds the activity_book_channel layout, a RelativeLayout root with an included title view, a
 * ListView and an included ll_load_data view, to typed fields. bind looks up the three ids in
 * order and wraps both included views in their own bindings, LayoutTitleBinding and
 * ViewLoadDataBinding. If any id is absent, it throws a NullPointerException naming the first one
 * missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityBookChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView listview;

  /**
   * Like icTitle, this is a nested binding, built by ViewLoadDataBinding.bind from the view with
   * id ll_load_data rather than holding that view directly.
   */
  @NonNull
  public final ViewLoadDataBinding llLoadData;

  private ActivityBookChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ListView listview,
      @NonNull ViewLoadDataBinding llLoadData) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.listview = listview;
    this.llLoadData = llLoadData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_book_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      LayoutTitleBinding bindingIcTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Checked last, so with both listview and ll_load_data absent the message names listview.
      id = R.id.ll_load_data;
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      // Runs only after the view is found; any failure inside ViewLoadDataBinding.bind is raised
      // from there, not from the missing-id branch below.
      ViewLoadDataBinding bindingLlLoadData = ViewLoadDataBinding.bind(llLoadData);

      // Both nested bindings exist by now. The root cast requires a RelativeLayout top element, or
      // it throws ClassCastException.
      return new ActivityBookChannelBinding((RelativeLayout) rootView, bindingIcTitle, listview,
          bindingLlLoadData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
