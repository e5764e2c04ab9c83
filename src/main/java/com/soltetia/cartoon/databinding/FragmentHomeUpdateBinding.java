/*
 * Wraps the home update fragment layout: a RelativeLayout root with a CoordinatorLayout tab area,
 * an ImageView iv_style, a MagicIndicator, a ViewPager and an included load-data view wrapped as
 * ViewLoadDataBinding. inflate builds the tree from R.layout.fragment_home_update and bind
 * resolves the five children in order cl_topTab, iv_style, ll_load_data, magicIndicator,
 * viewPager. The first one not found ends binding with a NullPointerException naming its resource,
 * so a returned binding has every field set.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout clTopTab;

  @NonNull
  public final ImageView ivStyle;

  /**
   * A nested binding for the included load-data view; its children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ViewLoadDataBinding llLoadData;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout clTopTab, @NonNull ImageView ivStyle,
      @NonNull ViewLoadDataBinding llLoadData, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clTopTab = clTopTab;
    this.ivStyle = ivStyle;
    this.llLoadData = llLoadData;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; addView attaches on request and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_home_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Every break below jumps past the return to the exception, and id still holds the lookup that
    // failed.
    missingId: {
      id = R.id.cl_topTab;
      CoordinatorLayout clTopTab = ViewBindings.findChildViewById(rootView, id);
      if (clTopTab == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.ll_load_data;
      // Looked up as a plain View and then wrapped, since the typed children live in
      // ViewLoadDataBinding.
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the layout root is of another
      // type.
      return new FragmentHomeUpdateBinding((RelativeLayout) rootView, clTopTab, ivStyle,
          binding_llLoadData, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
