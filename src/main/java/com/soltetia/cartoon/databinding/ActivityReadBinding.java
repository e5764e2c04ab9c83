/*
 * Gives typed access to the views of the activity_read layout, so callers reach them without their
 * own lookups. Either inflate method builds the layout and passes its root to bind. bind looks up
 * each required child by id, wraps the two included layouts in their own binding classes and
 * stores everything in final fields. A missing child stops bind with an exception naming that
 * child's id, so a binding object exists only when every lookup succeeded. getRoot hands back the
 * RelativeLayout at the top of the layout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RoundCornerLayout;
import com.soltetia.cartoon.common.view.SectionListOrGridView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;

/**
 * Instances come only from bind, since the constructor is private; every field is final, so the
 * references stay fixed for the binding's life.
 */
public final class ActivityReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final FrameLayout flReward;

  @NonNull
  public final SimpleDraweeView ivBuyBook;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivRewardClose;

  /**
   * A binding for an included layout rather than a raw view; the included layout's own views are
   * reached through this object.
   */
  @NonNull
  public final ViewRBeginLoadBinding llBeginLoad;

  @NonNull
  public final ViewRBottomInfoBinding llShowInfo;

  /**
   * The same object that getRoot returns: bind sets it from the cast root instead of from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RoundCornerLayout slLoadingAd;

  @NonNull
  public final TextView tvLoadingAd;

  @NonNull
  public final LeftRightReadView vLeftRight;

  @NonNull
  public final SliceReadView vSlice;

  @NonNull
  public final ReadBottomView viewReadBottom;

  @NonNull
  public final SectionListOrGridView viewSection;

  @NonNull
  public final VerticalRecyclerView viewTopDownRecycler;

  @NonNull
  public final WebView wvAcgRead;

  private ActivityReadBinding(@NonNull RelativeLayout rootView, @NonNull RealtimeBlurView blurView,
      @NonNull FrameLayout flReward, @NonNull SimpleDraweeView ivBuyBook,
      @NonNull ImageView ivReward, @NonNull ImageView ivRewardClose,
      @NonNull ViewRBeginLoadBinding llBeginLoad, @NonNull ViewRBottomInfoBinding llShowInfo,
      @NonNull RelativeLayout rlRoot, @NonNull RoundCornerLayout slLoadingAd,
      @NonNull TextView tvLoadingAd, @NonNull LeftRightReadView vLeftRight,
      @NonNull SliceReadView vSlice, @NonNull ReadBottomView viewReadBottom,
      @NonNull SectionListOrGridView viewSection,
      @NonNull VerticalRecyclerView viewTopDownRecycler, @NonNull WebView wvAcgRead) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.flReward = flReward;
    this.ivBuyBook = ivBuyBook;
    this.ivReward = ivReward;
    this.ivRewardClose = ivRewardClose;
    this.llBeginLoad = llBeginLoad;
    this.llShowInfo = llShowInfo;
    this.rlRoot = rlRoot;
    this.slLoadingAd = slLoadingAd;
    this.tvLoadingAd = tvLoadingAd;
    this.vLeftRight = vLeftRight;
    this.vSlice = vSlice;
    this.viewReadBottom = viewReadBottom;
    this.viewSection = viewSection;
    this.viewTopDownRecycler = viewTopDownRecycler;
    this.wvAcgRead = wvAcgRead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required view throws after its root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id for the error.
    int id;
    // The labeled block is left either by the return on success or by a break at the first null
    // lookup. Lookups run in a fixed order, so only the first missing id is reported. For example,
    // if iv_reward is absent, id still holds R.id.iv_reward when the break fires, and the views
    // after it are never searched.
    missingId: {
      id = R.id.blurView;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fl_reward;
      FrameLayout flReward = ViewBindings.findChildViewById(rootView, id);
      if (flReward == null) {
        break missingId;
      }

      id = R.id.iv_buy_book;
      SimpleDraweeView ivBuyBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyBook == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_reward_close;
      ImageView ivRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardClose == null) {
        break missingId;
      }

      id = R.id.ll_begin_load;
      // Included layouts are found as plain View and then handed to their binding's bind, which
      // turns the included root into a typed binding.
      View llBeginLoad = ViewBindings.findChildViewById(rootView, id);
      if (llBeginLoad == null) {
        break missingId;
      }
      ViewRBeginLoadBinding binding_llBeginLoad = ViewRBeginLoadBinding.bind(llBeginLoad);

      id = R.id.ll_show_info;
      View llShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShowInfo == null) {
        break missingId;
      }
      ViewRBottomInfoBinding binding_llShowInfo = ViewRBottomInfoBinding.bind(llShowInfo);

      // No lookup is needed because rootView is the layout's root itself; this cast, like the one
      // in the constructor call, throws ClassCastException if bind gets a root of another type.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.sl_loading_ad;
      RoundCornerLayout slLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (slLoadingAd == null) {
        break missingId;
      }

      id = R.id.tv_loading_ad;
      TextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAd == null) {
        break missingId;
      }

      id = R.id.v_left_right;
      LeftRightReadView vLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (vLeftRight == null) {
        break missingId;
      }

      id = R.id.v_slice;
      SliceReadView vSlice = ViewBindings.findChildViewById(rootView, id);
      if (vSlice == null) {
        break missingId;
      }

      id = R.id.view_read_bottom;
      ReadBottomView viewReadBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewReadBottom == null) {
        break missingId;
      }

      id = R.id.view_section;
      SectionListOrGridView viewSection = ViewBindings.findChildViewById(rootView, id);
      if (viewSection == null) {
        break missingId;
      }

      id = R.id.view_top_down_recycler;
      VerticalRecyclerView viewTopDownRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDownRecycler == null) {
        break missingId;
      }

      id = R.id.wv_acg_read;
      WebView wvAcgRead = ViewBindings.findChildViewById(rootView, id);
      if (wvAcgRead == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the first argument and rlRoot are the same
      // object.
      return new ActivityReadBinding((RelativeLayout) rootView, blurView, flReward, ivBuyBook,
          ivReward, ivRewardClose, binding_llBeginLoad, binding_llShowInfo, rlRoot, slLoadingAd,
          tvLoadingAd, vLeftRight, vSlice, viewReadBottom, viewSection, viewTopDownRecycler,
          wvAcgRead);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message ends with the missing view's entry name, such as id/iv_reward, instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
