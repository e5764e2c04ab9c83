/*
 * Binds the ad_read_view4 layout and exposes its LinearLayout root and two SimpleDraweeView
 * children. Either inflate overload ends in bind, which resolves both children once. If a required
 * child is absent, bind throws and names it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class AdReadView4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAdHead1;

  @NonNull
  public final SimpleDraweeView ivAdHead2;

  private AdReadView4Binding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivAdHead1,
      @NonNull SimpleDraweeView ivAdHead2) {
    this.rootView = rootView;
    this.ivAdHead1 = ivAdHead1;
    this.ivAdHead2 = ivAdHead2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdReadView4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdReadView4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and parent is used only for layout parameters. The explicit
    // addView attaches it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_read_view4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdReadView4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // iv_ad_head1 is checked before iv_ad_head2. If both are missing, only iv_ad_head1 appears in
    // the message.
    missingId: {
      id = R.id.iv_ad_head1;
      SimpleDraweeView ivAdHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdHead1 == null) {
        break missingId;
      }

      id = R.id.iv_ad_head2;
      SimpleDraweeView ivAdHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdHead2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdReadView4Binding((LinearLayout) rootView, ivAdHead1, ivAdHead2);
    }
    // id holds the lookup that broke out of the block. Its resource name becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
