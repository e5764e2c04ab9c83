/*
 * Binds admin_activity_topic_detail, whose root is a RelativeLayout, to ten fields. These are a
 * frame, a PostHeadView, two containers, a divider held as a plain View, four text views and a
 * nested LayoutTitleBinding for an included layout. Callers get an instance through inflate or by
 * passing an existing root to bind. bind resolves each view once in a fixed order and throws
 * naming the first absent id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.subview.PostHeadView;

public final class AdminActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLeftHead;

  /**
   * Held as a nested binding rather than a View, so the included layout's children are reached
   * through icTitle's own fields.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final PostHeadView ivLeftHead;

  @NonNull
  public final LinearLayout llPics;

  @NonNull
  public final RelativeLayout llUsername;

  /**
   * Typed as a plain View, so only the generic View API is reachable through this field.
   */
  @NonNull
  public final View lvDivide;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvUserTag;

  private AdminActivityTopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLeftHead, @NonNull LayoutTitleBinding icTitle,
      @NonNull PostHeadView ivLeftHead, @NonNull LinearLayout llPics,
      @NonNull RelativeLayout llUsername, @NonNull View lvDivide, @NonNull TextView tvCenter,
      @NonNull TextView tvLeftName, @NonNull TextView tvLeftTime, @NonNull TextView tvUserTag) {
    this.rootView = rootView;
    this.flLeftHead = flLeftHead;
    this.icTitle = icTitle;
    this.ivLeftHead = ivLeftHead;
    this.llPics = llPics;
    this.llUsername = llUsername;
    this.lvDivide = lvDivide;
    this.tvCenter = tvCenter;
    this.tvLeftName = tvLeftName;
    this.tvLeftTime = tvLeftTime;
    this.tvUserTag = tvUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters. It is then added
    // by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.admin_activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out. If both tv_center and tv_user_tag
    // are missing, only tv_center is reported.
    missingId: {
      id = R.id.fl_left_head;
      FrameLayout flLeftHead = ViewBindings.findChildViewById(rootView, id);
      if (flLeftHead == null) {
        break missingId;
      }

      // The include is first found as a plain View and checked for null. Only then is it handed to
      // LayoutTitleBinding.bind, so a missing include is reported here under ic_title.
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // This runs in the middle of the sequence, so the title layout is bound before iv_left_head
      // and the later views are checked. Nothing here catches what LayoutTitleBinding.bind throws,
      // so its exceptions leave this method unchanged.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_left_head;
      PostHeadView ivLeftHead = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHead == null) {
        break missingId;
      }

      id = R.id.ll_pics;
      LinearLayout llPics = ViewBindings.findChildViewById(rootView, id);
      if (llPics == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.lv_divide;
      View lvDivide = ViewBindings.findChildViewById(rootView, id);
      if (lvDivide == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new AdminActivityTopicDetailBinding((RelativeLayout) rootView, flLeftHead,
          binding_icTitle, ivLeftHead, llPics, llUsername, lvDivide, tvCenter, tvLeftName,
          tvLeftTime, tvUserTag);
    }
    // id still names the lookup that broke out, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
