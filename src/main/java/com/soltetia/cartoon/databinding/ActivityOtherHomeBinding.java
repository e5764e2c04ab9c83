/*
 * Wraps the activity_other_home layout, a RelativeLayout root holding an included title, exposed
 * as a LayoutTitleBinding, and the lv_other ListView. inflate builds the tree and forwards it to
 * bind, which looks up both children by id and throws with the missing id's resource name if
 * either is absent.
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

public final class ActivityOtherHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView lvOther;

  private ActivityOtherHomeBinding(@NonNull RelativeLayout rootView, @NonNull LayoutTitleBinding icTitle,
      @NonNull ListView lvOther) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvOther = lvOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; when attachToParent is true, parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_other_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Any exception from LayoutTitleBinding.bind propagates before lv_other is looked up.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.lv_other;
      ListView lvOther = ViewBindings.findChildViewById(rootView, id);
      if (lvOther == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new ActivityOtherHomeBinding((RelativeLayout) rootView, binding_icTitle, lvOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
