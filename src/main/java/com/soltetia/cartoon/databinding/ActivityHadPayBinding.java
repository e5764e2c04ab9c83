/*
 * Wraps the activity_had_pay layout: an included title bar and a custom TitleViewPageView under a
 * RelativeLayout root. A caller can inflate the layout or bind an existing root. bind resolves the
 * title include first and wraps it in its own binding, then finds the pager view, and it throws
 * with the resource name of whichever id is absent first. The two public fields are final and set
 * once.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.TitleViewPageView;

public final class ActivityHadPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed binding of the included title layout, built during bind from the view found under
   * ic_title.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final TitleViewPageView titleViewpagerView;

  private ActivityHadPayBinding(@NonNull RelativeLayout rootView, @NonNull LayoutTitleBinding icTitle,
      @NonNull TitleViewPageView titleViewpagerView) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.titleViewpagerView = titleViewpagerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHadPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHadPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the attach happens once, through
    // addView below, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_had_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHadPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      // Reached only after the title include was found and bound, so a missing title is always
      // reported ahead of a missing pager view.
      id = R.id.title_viewpager_view;
      TitleViewPageView titleViewpagerView = ViewBindings.findChildViewById(rootView, id);
      if (titleViewpagerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityHadPayBinding((RelativeLayout) rootView, binding_icTitle,
          titleViewpagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
