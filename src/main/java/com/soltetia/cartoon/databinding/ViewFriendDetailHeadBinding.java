/*
 * Binds the view_friend_detail_head layout, whose root is itself a TextView, so the binding's root
 * and its tvTxt field are one and the same view. Both inflate overloads inflate the layout and
 * hand the result to bind, which checks for null and casts.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewFriendDetailHeadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTxt;

  private ViewFriendDetailHeadBinding(@NonNull TextView rootView, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take layout params from parent
    // without adding the view, so the inflated root comes back here.
    View root = inflater.inflate(R.layout.view_friend_detail_head, parent, false);
    // With attachToParent true, parent must be non-null, because addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendDetailHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTxt = (TextView) rootView;

    return new ViewFriendDetailHeadBinding((TextView) rootView, tvTxt);
  }
}
