/*
 * Binds the ad_read_view6 layout and exposes its LinearLayout root and two TextView children. Both
 * inflate overloads end in bind, which resolves the children once, in order. If one is absent,
 * bind throws naming the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class AdReadView6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdContent1;

  @NonNull
  public final TextView tvAdContent2;

  private AdReadView6Binding(@NonNull LinearLayout rootView, @NonNull TextView tvAdContent1,
      @NonNull TextView tvAdContent2) {
    this.rootView = rootView;
    this.tvAdContent1 = tvAdContent1;
    this.tvAdContent2 = tvAdContent2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdReadView6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdReadView6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here, because false keeps the inflater from
    // attaching. The view is added below only when attachToParent is true, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ad_read_view6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdReadView6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // tv_ad_content1 is searched first. If both text views are absent, the error names only
    // tv_ad_content1.
    missingId: {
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

      // Casting the root assumes a LinearLayout; any other root throws ClassCastException.
      return new AdReadView6Binding((LinearLayout) rootView, tvAdContent1, tvAdContent2);
    }
    // Only a break reaches here, with id still set to the failed lookup. That id is resolved to a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
