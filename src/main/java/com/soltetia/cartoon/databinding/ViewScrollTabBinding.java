/*
 * Binds the view_scroll_tab layout: a RelativeLayout holding a horizontal scroll view, an
 * indicator image, a RadioGroup, a nested RelativeLayout, a line view and an AdsViewPager. inflate
 * builds the tree and passes it to bind. bind resolves the six children by id in a fixed order and
 * throws, naming the first one that is absent. Fields are final and set once in the private
 * constructor, so each binding reflects exactly one inflated tree.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

public final class ViewScrollTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsclvSelectTitle;

  @NonNull
  public final ImageView ivNavIndicator;

  @NonNull
  public final RadioGroup rgNavContent;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final View viewBottomLine;

  /**
   * Typed as the project's AdsViewPager, so the view under vp_content must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AdsViewPager vpContent;

  private ViewScrollTabBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsclvSelectTitle, @NonNull ImageView ivNavIndicator,
      @NonNull RadioGroup rgNavContent, @NonNull RelativeLayout rlNav,
      @NonNull View viewBottomLine, @NonNull AdsViewPager vpContent) {
    this.rootView = rootView;
    this.hsclvSelectTitle = hsclvSelectTitle;
    this.ivNavIndicator = ivNavIndicator;
    this.rgNavContent = rgNavContent;
    this.rlNav = rlNav;
    this.viewBottomLine = viewBottomLine;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScrollTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root matching layout params while returning
    // the root itself for bind.
    View root = inflater.inflate(R.layout.view_scroll_tab, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollTabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Worked case: if rl_nav is missing, the three earlier lookups succeed, id holds R.id.rl_nav
      // when the block is left, and the error names rl_nav.
      id = R.id.hsclv_select_title;
      HorizontalScrollView hsclvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (hsclvSelectTitle == null) {
        break missingId;
      }

      id = R.id.iv_nav_indicator;
      ImageView ivNavIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivNavIndicator == null) {
        break missingId;
      }

      id = R.id.rg_nav_content;
      RadioGroup rgNavContent = ViewBindings.findChildViewById(rootView, id);
      if (rgNavContent == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = ViewBindings.findChildViewById(rootView, id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.vp_content;
      AdsViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ViewScrollTabBinding((RelativeLayout) rootView, hsclvSelectTitle, ivNavIndicator,
          rgNavContent, rlNav, viewBottomLine, vpContent);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
