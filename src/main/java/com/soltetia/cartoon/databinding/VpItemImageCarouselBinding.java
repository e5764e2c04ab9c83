/*
 * Binds an image carousel layout under a RelativeLayout root: a ViewPager vpImageCircle, a
 * LinearLayout llImageCircleDot, and two plain Views, viewDotOff and viewDotOn. inflate creates
 * the tree detached and hands it to bind. bind finds the four children by id in a set order and
 * throws a NullPointerException naming the first resource that is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;

public final class VpItemImageCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llImageCircleDot;

  /**
   * Typed as plain View, so any view carrying this id passes the lookup with no further type
   * check.
   */
  @NonNull
  public final View viewDotOff;

  @NonNull
  public final View viewDotOn;

  @NonNull
  public final ViewPager vpImageCircle;

  private VpItemImageCarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llImageCircleDot, @NonNull View viewDotOff, @NonNull View viewDotOn,
      @NonNull ViewPager vpImageCircle) {
    this.rootView = rootView;
    this.llImageCircleDot = llImageCircleDot;
    this.viewDotOff = viewDotOff;
    this.viewDotOn = viewDotOn;
    this.vpImageCircle = vpImageCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpItemImageCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpItemImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the same bind path serves callers that attach and callers
    // that don't; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.vp_item_image_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpItemImageCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If only view_dot_on and vp_image_circle are absent, id holds view_dot_on when the break
      // happens, so that name is the one in the message.
      id = R.id.ll_image_circle_dot;
      LinearLayout llImageCircleDot = ViewBindings.findChildViewById(rootView, id);
      if (llImageCircleDot == null) {
        break missingId;
      }

      id = R.id.view_dot_off;
      View viewDotOff = ViewBindings.findChildViewById(rootView, id);
      if (viewDotOff == null) {
        break missingId;
      }

      id = R.id.view_dot_on;
      View viewDotOn = ViewBindings.findChildViewById(rootView, id);
      if (viewDotOn == null) {
        break missingId;
      }

      id = R.id.vp_image_circle;
      ViewPager vpImageCircle = ViewBindings.findChildViewById(rootView, id);
      if (vpImageCircle == null) {
        break missingId;
      }

      // The root cast waits until all four children exist, so it never runs for a layout that
      // fails a lookup.
      return new VpItemImageCarouselBinding((RelativeLayout) rootView, llImageCircleDot, viewDotOff,
          viewDotOn, vpImageCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
