/*
 * Binds the activity_bind_account layout, a RelativeLayout root with an included title view, a
 * plain View and a ListView, to typed fields. bind wraps the title view in a LayoutTitleBinding,
 * then finds line and lv_bind_aaount. The binding is built only when all three are present;
 * otherwise a NullPointerException names the first id not found.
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

public final class ActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  /**
   * Typed as plain View, so the line id may sit on a view of any class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ListView lvBindAaount;

  private ActivityBindAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull View line, @NonNull ListView lvBindAaount) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.line = line;
    this.lvBindAaount = lvBindAaount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached until the check below. A
    // true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title layout is bound as soon as its view is found, so an error inside it comes before
      // the line and lv_bind_aaount lookups.
      LayoutTitleBinding bindingIcTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Checked last: if both line and lv_bind_aaount were absent, the exception would name line.
      id = R.id.lv_bind_aaount;
      ListView lvBindAaount = ViewBindings.findChildViewById(rootView, id);
      if (lvBindAaount == null) {
        break missingId;
      }

      // The root is cast directly and must be a RelativeLayout, or this throws ClassCastException.
      return new ActivityBindAccountBinding((RelativeLayout) rootView, bindingIcTitle, line,
          lvBindAaount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
