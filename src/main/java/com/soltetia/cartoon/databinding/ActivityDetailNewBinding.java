/*
 * Gives typed access to the views of the activity_detail_new layout, so callers need no lookups of
 * their own. Either inflate overload ends in bind, and bind can also be called directly on a root
 * that is already inflated. bind finds each required child by id in a fixed order and wraps the
 * three included sub-layouts in their own binding classes. It calls the private constructor only
 * once every lookup has succeeded, so an instance never holds a missing view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MangaDetailViewPager;
import com.soltetia.cartoon.common.view.MyScrollView;

public final class ActivityDetailNewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SimpleDraweeView ivBuyBook;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final SimpleDraweeView ivImage;

  @NonNull
  public final ImageView ivImageCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout llSectionTab;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Holds what LayoutWeekFansListBinding.bind returned for the view under rl_week_fan_list, not
   * that view itself; tablayout and viewRequestError are handled the same way.
   */
  @NonNull
  public final LayoutWeekFansListBinding rlWeekFanList;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final ViewDTabBinding tablayout;

  @NonNull
  public final RelativeLayout viewMangaDetailHeadviewLayout;

  @NonNull
  public final MangaDetailViewPager viewPager;

  @NonNull
  public final DviewNoDataLayoutBinding viewRequestError;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument;
   * nothing is checked again here.
   */
  private ActivityDetailNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull SimpleDraweeView ivBuyBook, @NonNull ImageView ivDownload,
      @NonNull SimpleDraweeView ivImage, @NonNull ImageView ivImageCover,
      @NonNull ImageView ivMore, @NonNull ImageView ivUp, @NonNull LinearLayout llSectionTab,
      @NonNull RelativeLayout rlTitle, @NonNull LayoutWeekFansListBinding rlWeekFanList,
      @NonNull MyScrollView scrollView, @NonNull ViewDTabBinding tablayout,
      @NonNull RelativeLayout viewMangaDetailHeadviewLayout, @NonNull MangaDetailViewPager viewPager,
      @NonNull DviewNoDataLayoutBinding viewRequestError) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBuyBook = ivBuyBook;
    this.ivDownload = ivDownload;
    this.ivImage = ivImage;
    this.ivImageCover = ivImageCover;
    this.ivMore = ivMore;
    this.ivUp = ivUp;
    this.llSectionTab = llSectionTab;
    this.rlTitle = rlTitle;
    this.rlWeekFanList = rlWeekFanList;
    this.scrollView = scrollView;
    this.tablayout = tablayout;
    this.viewMangaDetailHeadviewLayout = viewMangaDetailHeadviewLayout;
    this.viewPager = viewPager;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, instead of parent; parent then only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_detail_new, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view breaks out of this block with id still set to that view's id; only a
    // lookup in which every view is found reaches the return inside it.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches below rootView, never rootView itself; the result is cast to
      // the variable's type, so a view of another class under this id throws ClassCastException.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_buy_book;
      SimpleDraweeView ivBuyBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyBook == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_image;
      SimpleDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_cover;
      ImageView ivImageCover = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.ll_section_tab;
      LinearLayout llSectionTab = ViewBindings.findChildViewById(rootView, id);
      if (llSectionTab == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_week_fan_list;
      View rlWeekFanList = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekFanList == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to its own binding class before
      // the next lookup.
      LayoutWeekFansListBinding binding_rlWeekFanList = LayoutWeekFansListBinding.bind(rlWeekFanList);

      id = R.id.scrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      View tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }
      ViewDTabBinding binding_tablayout = ViewDTabBinding.bind(tablayout);

      id = R.id.view_manga_detail_headview_layout;
      RelativeLayout viewMangaDetailHeadviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMangaDetailHeadviewLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MangaDetailViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      DviewNoDataLayoutBinding binding_viewRequestError = DviewNoDataLayoutBinding.bind(viewRequestError);

      // This cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityDetailNewBinding((RelativeLayout) rootView, ivBack, ivBuyBook,
          ivDownload, ivImage, ivImageCover, ivMore, ivUp, llSectionTab, rlTitle,
          binding_rlWeekFanList, scrollView, binding_tablayout, viewMangaDetailHeadviewLayout,
          viewPager, binding_viewRequestError);
    }
    // Reached only through a break, so id is the first id not found: with iv_back present and
    // iv_buy_book absent, id is R.id.iv_buy_book and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
