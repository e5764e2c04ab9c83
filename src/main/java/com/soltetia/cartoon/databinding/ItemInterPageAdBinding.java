/*
 * Binds the interstitial-page ad item, whose layout exposes a single FrameLayout container for ad
 * content under a ConstraintLayout root. Both inflate paths end in bind, which requires
 * fl_ad_container to be present and casts the root. If the container is absent, binding throws a
 * NullPointerException naming that resource.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemInterPageAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference, which callers can fill with ad views at runtime.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  private ItemInterPageAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterPageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterPageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the item root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.item_inter_page_ad, parent, false);
    // A true flag with a null parent fails in addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterPageAdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // With a single lookup, any break here always reports fl_ad_container.
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemInterPageAdBinding((ConstraintLayout) rootView, flAdContainer);
    }
    // getResourceName produces the qualified resource name, so the message identifies the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
