/*
 * Binds the view_homepage_dynamic_item layout, a RelativeLayout root, to twenty typed fields.
 * These are a PostHeadView, a TopicPicView, a SourceView, three RelativeLayout containers, three
 * image views, three plain views and seven text views, plus the root itself. Either inflate
 * overload builds the tree and passes its root to bind, which looks up nineteen children by id in
 * a fixed order and then calls the private constructor with them. The field lvTopTopicItem is not
 * looked up: it is the root view, so it and getRoot() return the same object. An absent id, or a
 * root that is not a RelativeLayout, stops bind with an exception.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;

public final class ViewHomepageDynamicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ibBottomCommentary;

  @NonNull
  public final RelativeLayout ibBottomPraise;

  @NonNull
  public final ImageView ivBottomCommentary;

  @NonNull
  public final ImageView ivBottomPraise;

  @NonNull
  public final PostHeadView ivHead;

  @NonNull
  public final ImageView ivHeadCover;

  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final TopicPicView llCenter;

  @NonNull
  public final RelativeLayout llUsername;

  /**
   * Holds the same object as rootView, since bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout lvTopTopicItem;

  @NonNull
  public final TextView tvBottomCommentary;

  @NonNull
  public final TextView tvBottomPraise;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final SourceView tvFromCircle;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvRightFromCircle;

  @NonNull
  public final TextView tvUserTag;

  /**
   * Private, so instances exist only after bind has found all nineteen children. The argument
   * order must match the field list: several parameters share a type, so a swap would still
   * compile.
   */
  private ViewHomepageDynamicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ibBottomCommentary, @NonNull RelativeLayout ibBottomPraise,
      @NonNull ImageView ivBottomCommentary, @NonNull ImageView ivBottomPraise,
      @NonNull PostHeadView ivHead, @NonNull ImageView ivHeadCover, @NonNull View lineAll,
      @NonNull View lineBottom, @NonNull View lineHalf, @NonNull TopicPicView llCenter,
      @NonNull RelativeLayout llUsername, @NonNull RelativeLayout lvTopTopicItem,
      @NonNull TextView tvBottomCommentary, @NonNull TextView tvBottomPraise,
      @NonNull TextView tvCenter, @NonNull SourceView tvFromCircle, @NonNull TextView tvLeftName,
      @NonNull TextView tvLeftTime, @NonNull TextView tvRightFromCircle,
      @NonNull TextView tvUserTag) {
    this.rootView = rootView;
    this.ibBottomCommentary = ibBottomCommentary;
    this.ibBottomPraise = ibBottomPraise;
    this.ivBottomCommentary = ivBottomCommentary;
    this.ivBottomPraise = ivBottomPraise;
    this.ivHead = ivHead;
    this.ivHeadCover = ivHeadCover;
    this.lineAll = lineAll;
    this.lineBottom = lineBottom;
    this.lineHalf = lineHalf;
    this.llCenter = llCenter;
    this.llUsername = llUsername;
    this.lvTopTopicItem = lvTopTopicItem;
    this.tvBottomCommentary = tvBottomCommentary;
    this.tvBottomPraise = tvBottomPraise;
    this.tvCenter = tvCenter;
    this.tvFromCircle = tvFromCircle;
    this.tvLeftName = tvLeftName;
    this.tvLeftTime = tvLeftTime;
    this.tvRightFromCircle = tvRightFromCircle;
    this.tvUserTag = tvUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomepageDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays unattached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomepageDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step rather than the inflater. A non-null parent still gives
    // the root its layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_homepage_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomepageDynamicItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The nineteen lookups run top to bottom and stop at the first absent id. If, say, ll_center
    // is missing, the later ids are never checked and the message names ll_center only.
    missingId: {
      id = R.id.ib_bottom_commentary;
      RelativeLayout ibBottomCommentary = ViewBindings.findChildViewById(rootView, id);
      if (ibBottomCommentary == null) {
        break missingId;
      }

      id = R.id.ib_bottom_praise;
      RelativeLayout ibBottomPraise = ViewBindings.findChildViewById(rootView, id);
      if (ibBottomPraise == null) {
        break missingId;
      }

      id = R.id.iv_bottom_commentary;
      ImageView ivBottomCommentary = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCommentary == null) {
        break missingId;
      }

      id = R.id.iv_bottom_praise;
      ImageView ivBottomPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPraise == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PostHeadView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_cover;
      ImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_half;
      View lineHalf = ViewBindings.findChildViewById(rootView, id);
      if (lineHalf == null) {
        break missingId;
      }

      id = R.id.ll_center;
      TopicPicView llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      // The layout root itself fills this field, so no id is searched and no break can happen
      // here. The cast fails with ClassCastException if the root is another type.
      RelativeLayout lvTopTopicItem = (RelativeLayout) rootView;

      id = R.id.tv_bottom_commentary;
      TextView tvBottomCommentary = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCommentary == null) {
        break missingId;
      }

      id = R.id.tv_bottom_praise;
      TextView tvBottomPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPraise == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_from_circle;
      SourceView tvFromCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvFromCircle == null) {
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

      id = R.id.tv_right_from_circle;
      TextView tvRightFromCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFromCircle == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root object goes in twice, once as rootView
      // and once as lvTopTopicItem.
      return new ViewHomepageDynamicItemBinding((RelativeLayout) rootView, ibBottomCommentary,
          ibBottomPraise, ivBottomCommentary, ivBottomPraise, ivHead, ivHeadCover, lineAll,
          lineBottom, lineHalf, llCenter, llUsername, lvTopTopicItem, tvBottomCommentary,
          tvBottomPraise, tvCenter, tvFromCircle, tvLeftName, tvLeftTime, tvRightFromCircle,
          tvUserTag);
    }
    // The id left over from the failed lookup is turned into its full resource name, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
