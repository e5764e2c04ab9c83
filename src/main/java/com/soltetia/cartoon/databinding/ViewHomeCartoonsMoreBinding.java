/*
 * Binds the view_home_cartoons_more layout: a RelativeLayout root with three MangaMoreAdView
 * children, three CartoonView children and two LinearLayouts. Both inflate methods inflate the
 * layout and hand its root to bind, which can also be used on a tree inflated elsewhere. bind
 * requires all eight views and checks them in the order the fields are declared. The first one
 * missing ends the lookup and makes bind throw with that view's resource name.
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

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CartoonView;
import com.soltetia.cartoon.common.view.adview.MangaMoreAdView;

public final class ViewHomeCartoonsMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three ad views are each required: a layout without adview2, for example, makes bind throw
   * before any CartoonView is looked up.
   */
  @NonNull
  public final MangaMoreAdView adview1;

  @NonNull
  public final MangaMoreAdView adview2;

  @NonNull
  public final MangaMoreAdView adview3;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llLayout2;

  /**
   * These slots are CartoonView, not the HomeCartoonView used by ViewHomeCartoonsBinding, so the
   * position ids must refer to CartoonView instances here.
   */
  @NonNull
  public final CartoonView position1;

  @NonNull
  public final CartoonView position2;

  @NonNull
  public final CartoonView position3;

  /**
   * Only bind calls this, so every field holds a view whose lookup succeeded.
   */
  private ViewHomeCartoonsMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull MangaMoreAdView adview1, @NonNull MangaMoreAdView adview2,
      @NonNull MangaMoreAdView adview3, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llLayout2, @NonNull CartoonView position1,
      @NonNull CartoonView position2, @NonNull CartoonView position3) {
    this.rootView = rootView;
    this.adview1 = adview1;
    this.adview2 = adview2;
    this.adview3 = adview3;
    this.llLayout = llLayout;
    this.llLayout2 = llLayout2;
    this.position1 = position1;
    this.position2 = position2;
    this.position3 = position3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCartoonsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCartoonsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view if asked, keeping root equal to the layout's
    // root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_home_cartoons_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCartoonsMoreBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Ad views are checked first, then the two LinearLayouts, then the three positions. The first
    // one not found decides which id the exception names.
    missingId: {
      id = R.id.adview1;
      MangaMoreAdView adview1 = ViewBindings.findChildViewById(rootView, id);
      if (adview1 == null) {
        break missingId;
      }

      id = R.id.adview2;
      MangaMoreAdView adview2 = ViewBindings.findChildViewById(rootView, id);
      if (adview2 == null) {
        break missingId;
      }

      id = R.id.adview3;
      MangaMoreAdView adview3 = ViewBindings.findChildViewById(rootView, id);
      if (adview3 == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.ll_layout2;
      LinearLayout llLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout2 == null) {
        break missingId;
      }

      id = R.id.position1;
      CartoonView position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.position2;
      CartoonView position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      id = R.id.position3;
      CartoonView position3 = ViewBindings.findChildViewById(rootView, id);
      if (position3 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ViewHomeCartoonsMoreBinding((RelativeLayout) rootView, adview1, adview2, adview3,
          llLayout, llLayout2, position1, position2, position3);
    }
    // For example, if all three ad views are found but ll_layout is not, the message names
    // ll_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
