/*
 * Binds the item_home_quick_login layout, exposing an ImageView and a plain View beneath a
 * ConstraintLayout root. inflate creates the view tree and forwards its root to bind. bind
 * resolves iv_quickLogin, then view_cancel, and builds the holder only if both exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemHomeQuickLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuickLogin;

  @NonNull
  public final View viewCancel;

  private ItemHomeQuickLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQuickLogin, @NonNull View viewCancel) {
    this.rootView = rootView;
    this.ivQuickLogin = ivQuickLogin;
    this.viewCancel = viewCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent: the result is unattached and its root's layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then adding by hand, gives the same tree as
    // attaching directly but keeps the return value the inflated root itself.
    View root = inflater.inflate(R.layout.item_home_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeQuickLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters for the error message: if both children are absent, id is still
    // R.id.iv_quickLogin when the break runs, so only that one is named.
    missingId: {
      id = R.id.iv_quickLogin;
      ImageView ivQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickLogin == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      // Typed as View, so this id may belong to any widget class in the layout.
      View viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemHomeQuickLoginBinding((ConstraintLayout) rootView, ivQuickLogin, viewCancel);
    }
    // id identifies the failed lookup; getResourceName formats it with package, type and entry,
    // for example <package>:id/view_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
