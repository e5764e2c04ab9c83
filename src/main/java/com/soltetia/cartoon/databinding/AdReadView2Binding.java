/*
 * Wraps the ad_read_view2 layout, whose root is a LinearLayout, and exposes its two head images,
 * two RelativeLayout containers and two text views as final fields. Callers either use an inflate
 * overload, which builds the view tree and then calls bind, or pass an already inflated root
 * straight to bind. bind looks up each child once, so reading the fields later costs no further
 * view lookups.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class AdReadView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAdHead1;

  @NonNull
  public final SimpleDraweeView ivAdHead2;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final TextView tvAdContent1;

  @NonNull
  public final TextView tvAdContent2;

  private AdReadView2Binding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivAdHead1,
      @NonNull SimpleDraweeView ivAdHead2, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull TextView tvAdContent1,
      @NonNull TextView tvAdContent2) {
    this.rootView = rootView;
    this.ivAdHead1 = ivAdHead1;
    this.ivAdHead2 = ivAdHead2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.tvAdContent1 = tvAdContent1;
    this.tvAdContent2 = tvAdContent2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdReadView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdReadView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Here parent only supplies layout parameters,
    // and the view is added by hand below. Passing true with a null parent therefore fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ad_read_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdReadView2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The six lookups run in a fixed order, and the first one that returns null leaves the block.
    // So if both layout1 and tv_ad_content2 are missing, only layout1 is named in the error.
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

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_ad_content1;
      TextView tvAdContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent1 == null) {
        break missingId;
      }

      id = R.id.tv_ad_content2;
      TextView tvAdContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent2 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new AdReadView2Binding((LinearLayout) rootView, ivAdHead1, ivAdHead2, layout1, layout2,
          tvAdContent1, tvAdContent2);
    }
    // Reached only through a break, when id still holds the lookup that failed. That id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
