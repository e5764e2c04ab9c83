/*
 * Binds the view_home_mangas layout: a LinearLayout root with header ImageViews and TextViews, two
 * RelativeLayouts, three plain Views, and two included copies of view_home_cartoons. bind first
 * finds each included copy by its outer id, ll_cartoons1 or ll_cartoons2. It then binds that copy
 * with ViewHomeCartoonsBinding.bind and stores the resulting binding, not the view. A missing view
 * can therefore be reported from either level: the outer layout or inside an include. All fields
 * are final and non-null once bind returns.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewHomeMangasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivTheme;

  @NonNull
  public final ImageView ivThemePic;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Holds a nested binding. Its getRoot gives the included LinearLayout, and its fields reach that
   * copy's three HomeCartoonView slots and refresh views.
   */
  @NonNull
  public final ViewHomeCartoonsBinding llCartoons1;

  /**
   * A separate binding from llCartoons1. Each nested bind searches only beneath its own include
   * root, so the two copies' matching ids do not clash.
   */
  @NonNull
  public final ViewHomeCartoonsBinding llCartoons2;

  @NonNull
  public final RelativeLayout rlRefreshLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvThemeInfo;

  /**
   * Private, so instances come only from bind, after every lookup and both nested binds have
   * succeeded.
   */
  private ViewHomeMangasBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivTheme, @NonNull ImageView ivThemePic, @NonNull View line1,
      @NonNull View line2, @NonNull ViewHomeCartoonsBinding llCartoons1,
      @NonNull ViewHomeCartoonsBinding llCartoons2, @NonNull RelativeLayout rlRefreshLayout,
      @NonNull RelativeLayout rlTop, @NonNull View space, @NonNull TextView tvRefresh,
      @NonNull TextView tvTheme, @NonNull TextView tvThemeInfo) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivTheme = ivTheme;
    this.ivThemePic = ivThemePic;
    this.line1 = line1;
    this.line2 = line2;
    this.llCartoons1 = llCartoons1;
    this.llCartoons2 = llCartoons2;
    this.rlRefreshLayout = rlRefreshLayout;
    this.rlTop = rlTop;
    this.space = space;
    this.tvRefresh = tvRefresh;
    this.tvTheme = tvTheme;
    this.tvThemeInfo = tvThemeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeMangasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeMangasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so bind always receives this layout's own
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_mangas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeMangasBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The order of lookups decides which id is reported when several are missing. For example, a
    // tree lacking both iv_theme and tv_theme names only iv_theme.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.iv_theme_pic;
      ImageView ivThemePic = ViewBindings.findChildViewById(rootView, id);
      if (ivThemePic == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_cartoons1;
      // Declared as a plain View because only presence is checked here. Typed lookups of the
      // include's children happen inside ViewHomeCartoonsBinding.bind.
      View llCartoons1;
      llCartoons1 = ViewBindings.findChildViewById(rootView, id);
      if (llCartoons1 == null) {
        break missingId;
      }
      // If a view inside this include is missing, the nested bind throws its own
      // NullPointerException naming the inner id. That exception propagates out of this method
      // before any later outer lookup runs. The include's root must also be a LinearLayout.
      ViewHomeCartoonsBinding binding_llCartoons1 = ViewHomeCartoonsBinding.bind(llCartoons1);

      id = R.id.ll_cartoons2;
      View llCartoons2;
      llCartoons2 = ViewBindings.findChildViewById(rootView, id);
      if (llCartoons2 == null) {
        break missingId;
      }
      // The second include is checked only after the first has been fully bound. If ll_cartoons2
      // is absent, the first nested binding is dropped and the break leaves id set to
      // ll_cartoons2.
      ViewHomeCartoonsBinding binding_llCartoons2 = ViewHomeCartoonsBinding.bind(llCartoons2);

      id = R.id.rl_refresh_layout;
      RelativeLayout rlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_theme_info;
      TextView tvThemeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewHomeMangasBinding((LinearLayout) rootView, ivRefresh, ivTheme, ivThemePic,
          line1, line2, binding_llCartoons1, binding_llCartoons2, rlRefreshLayout, rlTop, space,
          tvRefresh, tvTheme, tvThemeInfo);
    }
    // Reached only for an outer lookup that failed. A failure inside an include has already thrown
    // from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
