/*
 * Binds layout dialog_detail_anonymous_login, whose top view must be a RelativeLayout, to four
 * typed child views. inflate produces the tree and passes its root to bind. bind finds each child
 * by id under that root and returns an instance only when all four exist.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogDetailAnonymousLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDescribeOne;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRapidRegister;

  /**
   * Private, and called only once bind has null-checked every view it receives.
   */
  private DialogDetailAnonymousLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvDescribeOne, @NonNull TextView tvLogin,
      @NonNull TextView tvRapidRegister) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDescribeOne = tvDescribeOne;
    this.tvLogin = tvLogin;
    this.tvRapidRegister = tvRapidRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailAnonymousLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailAnonymousLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_detail_anonymous_login, parent, false);
    // Attaching after inflating keeps root pointing at the layout's top view; parent must be
    // non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailAnonymousLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // A null result here or below breaks out with id naming that view; nothing after it is
      // looked up.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_describe_one;
      TextView tvDescribeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeOne == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_rapid_register;
      TextView tvRapidRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidRegister == null) {
        break missingId;
      }

      // The root is cast only at this point, so a wrong root type surfaces as ClassCastException.
      return new DialogDetailAnonymousLoginBinding((RelativeLayout) rootView, ivClose,
          tvDescribeOne, tvLogin, tvRapidRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
