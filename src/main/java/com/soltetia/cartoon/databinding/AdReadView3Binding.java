/*
 * Binds the ad_read_view3 layout and exposes its LinearLayout root and a single SimpleDraweeView.
 * inflate builds the view tree and hands it to bind, which resolves the child once.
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

public final class AdReadView3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAdHead;

  private AdReadView3Binding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivAdHead) {
    this.rootView = rootView;
    this.ivAdHead = ivAdHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdReadView3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdReadView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, while parent still shapes its layout
    // parameters. The addView below attaches only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_read_view3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdReadView3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With one required view, the block either returns a binding or breaks with id set to
    // iv_ad_head.
    missingId: {
      id = R.id.iv_ad_head;
      SimpleDraweeView ivAdHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAdHead == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new AdReadView3Binding((LinearLayout) rootView, ivAdHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
