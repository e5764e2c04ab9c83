/*
 * Wraps one inflated recommend-section item and holds typed references to its cover image and four
 * text views, so callers skip repeated view lookups. Both inflate overloads pass the new view tree
 * to bind. bind resolves each child by id and builds the instance only if all five are found;
 * otherwise it throws. The root stays private and is reached through getRoot, which is the view a
 * caller places in a list or container.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

/**
 * A view Binding class for layout: fragment_txt_home_recommend_section_item.xml
 */
public final class FragmentTxtHomeRecommendSectionItemBinding implements ViewBinding {
  /**
   * Held as RelativeLayout rather than View, so getRoot returns the concrete type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivRecommendSectionCover;

  @NonNull
  public final TextView tvRecommendSectionContent;

  @NonNull
  public final TextView tvRecommendSectionDescribe;

  @NonNull
  public final TextView tvRecommendSectionName;

  @NonNull
  public final TextView tvRecommendSectionRecommendTitle;

  private FragmentTxtHomeRecommendSectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivRecommendSectionCover,
      @NonNull TextView tvRecommendSectionContent, @NonNull TextView tvRecommendSectionDescribe,
      @NonNull TextView tvRecommendSectionName,
      @NonNull TextView tvRecommendSectionRecommendTitle) {
    this.rootView = rootView;
    this.ivRecommendSectionCover = ivRecommendSectionCover;
    this.tvRecommendSectionContent = tvRecommendSectionContent;
    this.tvRecommendSectionDescribe = tvRecommendSectionDescribe;
    this.tvRecommendSectionName = tvRecommendSectionName;
    this.tvRecommendSectionRecommendTitle = tvRecommendSectionRecommendTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeRecommendSectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the item gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeRecommendSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, so it returns the item's own root rather than the
    // parent. A non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_txt_home_recommend_section_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeRecommendSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block. That skips the constructor and falls through
    // to the throw at the end.
    missingId: {
      // id is assigned before each lookup so that after a break it names the missing view. Lookups
      // run in this order, so only the first absent id is reported.
      id = R.id.iv_recommend_section_cover;
      SimpleDraweeView ivRecommendSectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendSectionCover == null) {
        break missingId;
      }

      id = R.id.tv_recommend_section_content;
      TextView tvRecommendSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSectionContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_section_describe;
      TextView tvRecommendSectionDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSectionDescribe == null) {
        break missingId;
      }

      id = R.id.tv_recommend_section_name;
      TextView tvRecommendSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSectionName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_section_recommend_title;
      TextView tvRecommendSectionRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSectionRecommendTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentTxtHomeRecommendSectionItemBinding((RelativeLayout) rootView,
          ivRecommendSectionCover, tvRecommendSectionContent, tvRecommendSectionDescribe,
          tvRecommendSectionName, tvRecommendSectionRecommendTitle);
    }
    // Reached only after a break; turns the int id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
