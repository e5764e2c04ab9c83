/*
 * Wraps the activity_personal layout, a RelativeLayout root with an included title, exposed as a
 * LayoutTitleBinding, and the lv_personal ListView. inflate builds the tree and calls bind, which
 * looks up both children by id and throws a NullPointerException naming the first one not found.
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

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the ic_title include rather than the included view, so title children are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView lvPersonal;

  private ActivityPersonalBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ListView lvPersonal) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvPersonal = lvPersonal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // If LayoutTitleBinding.bind throws, lv_personal is never looked up.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.lv_personal;
      ListView lvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (lvPersonal == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast; any other type throws ClassCastException.
      return new ActivityPersonalBinding((RelativeLayout) rootView, binding_icTitle, lvPersonal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
