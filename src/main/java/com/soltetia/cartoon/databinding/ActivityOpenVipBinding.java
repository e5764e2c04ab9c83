/*
 * Gives typed access to the views of the activity_open_vip layout, including three included
 * sub-layouts that are exposed as their own binding objects rather than as raw views. Both inflate
 * methods inflate the layout and hand the root to bind. bind looks up each id in a fixed order,
 * wraps each included view by calling that sub-layout binding's bind, and passes everything to the
 * private constructor. If any required id is absent, it throws, naming the first such id. The root
 * must be a ConstraintLayout, and all fields are final, so a binding stays tied to one view tree.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ConstraintLayout type follows from the cast bind applies to the view
   * it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardUser;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clRights;

  /**
   * Holds the binding built from the included view, not the included view itself, so the include's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final ViewLoadDataBinding includeLoading;

  /**
   * Built in bind by passing the view found under include_retry to
   * IncludeRetryRechargeBinding.bind.
   */
  @NonNull
  public final IncludeRetryRechargeBinding includeRetry;

  /**
   * Built in bind from the view found under include_title, in the same way as the other two
   * includes.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final RecyclerView rvVipQa;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvOpenVipDesc;

  @NonNull
  public final TextView tvPrivilegeMore;

  @NonNull
  public final TextView tvPrivilegeTitle;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final TextView tvUserBottomHint;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTopHint;

  @NonNull
  public final TextView tvVipQaTitle;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Private, so instances exist only through bind. The constructor copies each reference as given;
   * it does no null checks, since bind has already made them, including for the three include
   * bindings.
   */
  private ActivityOpenVipBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardUser,
      @NonNull CheckBox cbAgreement, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clRights, @NonNull ViewLoadDataBinding includeLoading,
      @NonNull IncludeRetryRechargeBinding includeRetry, @NonNull IncludeTitleBinding includeTitle,
      @NonNull ImageView ivLogin, @NonNull ImageView ivUser, @NonNull RecyclerView rvActivity,
      @NonNull RecyclerView rvGoods, @NonNull RecyclerView rvPayType,
      @NonNull RecyclerView rvPrivilege, @NonNull RecyclerView rvVipQa,
      @NonNull NestedScrollView scrollView, @NonNull Space spaceBottom,
      @NonNull TextView tvAgreement, @NonNull TextView tvGoodsDesc, @NonNull TextView tvOpenVip,
      @NonNull TextView tvOpenVipDesc, @NonNull TextView tvPrivilegeMore,
      @NonNull TextView tvPrivilegeTitle, @NonNull TextView tvRenewal,
      @NonNull TextView tvUserBottomHint, @NonNull TextView tvUserName,
      @NonNull TextView tvUserTopHint, @NonNull TextView tvVipQaTitle,
      @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.cardUser = cardUser;
    this.cbAgreement = cbAgreement;
    this.clBottom = clBottom;
    this.clRights = clRights;
    this.includeLoading = includeLoading;
    this.includeRetry = includeRetry;
    this.includeTitle = includeTitle;
    this.ivLogin = ivLogin;
    this.ivUser = ivUser;
    this.rvActivity = rvActivity;
    this.rvGoods = rvGoods;
    this.rvPayType = rvPayType;
    this.rvPrivilege = rvPrivilege;
    this.rvVipQa = rvVipQa;
    this.scrollView = scrollView;
    this.spaceBottom = spaceBottom;
    this.tvAgreement = tvAgreement;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvOpenVip = tvOpenVip;
    this.tvOpenVipDesc = tvOpenVipDesc;
    this.tvPrivilegeMore = tvPrivilegeMore;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
    this.tvRenewal = tvRenewal;
    this.tvUserBottomHint = tvUserBottomHint;
    this.tvUserName = tvUserName;
    this.tvUserTopHint = tvUserTopHint;
    this.tvVipQaTitle = tvVipQaTitle;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the object passed to bind, i.e. the top of the inflated layout, not any container it
    // was added to.
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false: the root gets no
    // container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which is what bind expects. A
    // non-null parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    // The root is added by hand after inflation, so a null parent combined with attachToParent
    // true reaches addView on null and fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends freshly inflated views through the same lookups used for a view inflated elsewhere.
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_open_vip tree. Lookups go through
   * ViewBindings.findChildViewById beneath it, and the root must be a ConstraintLayout for the
   * final cast.
   */
  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any break skips the return and lands at the throw, where id still holds the id whose lookup
    // came back null.
    missingId: {
      // id is set before each lookup, so after a break it always names the failing view. Lookups
      // stop at the first miss, so later ids are not checked and not reported.
      id = R.id.card_user;
      CardView cardUser = ViewBindings.findChildViewById(rootView, id);
      if (cardUser == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_rights;
      ConstraintLayout clRights = ViewBindings.findChildViewById(rootView, id);
      if (clRights == null) {
        break missingId;
      }

      // An included layout is looked up as a plain View, because only its id is known here; its
      // typed form comes from the nested bind that follows.
      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found. Any exception it raises leaves this
      // method at once, before the remaining views of this layout are checked.
      ViewLoadDataBinding binding_includeLoading = ViewLoadDataBinding.bind(includeLoading);

      id = R.id.include_retry;
      View includeRetry = ViewBindings.findChildViewById(rootView, id);
      if (includeRetry == null) {
        break missingId;
      }
      // Wrapping the retry include follows the same order: find the view, break if it is absent,
      // then bind it.
      IncludeRetryRechargeBinding binding_includeRetry = IncludeRetryRechargeBinding.bind(includeRetry);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Any failure inside the title include's own bind ends this method here, so later ids such
      // as iv_login are not looked up.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_payType;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.rv_vipQa;
      RecyclerView rvVipQa = ViewBindings.findChildViewById(rootView, id);
      if (rvVipQa == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_goodsDesc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_openVip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_openVipDesc;
      TextView tvOpenVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilegeMore;
      TextView tvPrivilegeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeMore == null) {
        break missingId;
      }

      id = R.id.tv_privilegeTitle;
      TextView tvPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeTitle == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.tv_userBottomHint;
      TextView tvUserBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_userTopHint;
      TextView tvUserTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTopHint == null) {
        break missingId;
      }

      id = R.id.tv_vipQaTitle;
      TextView tvVipQaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipQaTitle == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only after every lookup and all three nested binds have succeeded. A root of
      // another type fails at this cast with a ClassCastException instead of the missing-view
      // message.
      return new ActivityOpenVipBinding((ConstraintLayout) rootView, cardUser, cbAgreement,
          clBottom, clRights, binding_includeLoading, binding_includeRetry, binding_includeTitle,
          ivLogin, ivUser, rvActivity, rvGoods, rvPayType, rvPrivilege, rvVipQa, scrollView,
          spaceBottom, tvAgreement, tvGoodsDesc, tvOpenVip, tvOpenVipDesc, tvPrivilegeMore,
          tvPrivilegeTitle, tvRenewal, tvUserBottomHint, tvUserName, tvUserTopHint, tvVipQaTitle,
          userAvatar);
    }
    // Turns the failed id into its resource name for the message. For example, if card_user and
    // cb_agreement are found but cl_bottom is not, id equals R.id.cl_bottom and the message ends
    // with id/cl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
