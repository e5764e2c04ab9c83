/*
 * Gives typed access to the views of the lv_personal_msg_item layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and then pass it to bind, which can also be called directly on a row that is already
 * inflated. bind looks up each child by id in a fixed order and calls the private constructor only
 * when every lookup succeeds, so a binding never holds a null field. If a child is missing, bind
 * throws a NullPointerException naming the first id it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;

public final class LvPersonalMsgItemBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot. bind fills it by casting the view it is given,
   * so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLeftHead;

  @NonNull
  public final ImageView ivBottomCommentary;

  @NonNull
  public final PostHeadView ivLeftHead;

  @NonNull
  public final SimpleDraweeView ivRelatedContentPic;

  @NonNull
  public final TopicPicView llCenter;

  @NonNull
  public final LinearLayout llRelatedContentLayout;

  @NonNull
  public final RelativeLayout llUsername;

  @NonNull
  public final View lvDivide;

  /**
   * Same object as the root: bind sets it by casting rootView, not by an id lookup, so it is
   * present whenever the binding exists.
   */
  @NonNull
  public final RelativeLayout lvTopTopicItem;

  @NonNull
  public final RelativeLayout rlBottomCommentary;

  @NonNull
  public final TextView tvBottomCommentary;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final SourceView tvFromCircle;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvRelatedContent;

  @NonNull
  public final TextView tvUserTag;

  /**
   * Private, so instances come only from bind after every view has been found. It stores the
   * arguments as given and checks nothing itself.
   */
  private LvPersonalMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flLeftHead,
      @NonNull ImageView ivBottomCommentary, @NonNull PostHeadView ivLeftHead,
      @NonNull SimpleDraweeView ivRelatedContentPic, @NonNull TopicPicView llCenter,
      @NonNull LinearLayout llRelatedContentLayout, @NonNull RelativeLayout llUsername,
      @NonNull View lvDivide, @NonNull RelativeLayout lvTopTopicItem,
      @NonNull RelativeLayout rlBottomCommentary, @NonNull TextView tvBottomCommentary,
      @NonNull TextView tvCenter, @NonNull SourceView tvFromCircle, @NonNull TextView tvLeftName,
      @NonNull TextView tvLeftTime, @NonNull TextView tvRelatedContent,
      @NonNull TextView tvUserTag) {
    this.rootView = rootView;
    this.flLeftHead = flLeftHead;
    this.ivBottomCommentary = ivBottomCommentary;
    this.ivLeftHead = ivLeftHead;
    this.ivRelatedContentPic = ivRelatedContentPic;
    this.llCenter = llCenter;
    this.llRelatedContentLayout = llRelatedContentLayout;
    this.llUsername = llUsername;
    this.lvDivide = lvDivide;
    this.lvTopTopicItem = lvTopTopicItem;
    this.rlBottomCommentary = rlBottomCommentary;
    this.tvBottomCommentary = tvBottomCommentary;
    this.tvCenter = tvCenter;
    this.tvFromCircle = tvFromCircle;
    this.tvLeftName = tvLeftName;
    this.tvLeftTime = tvLeftTime;
    this.tvRelatedContent = tvRelatedContent;
    this.tvUserTag = tvUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that lvTopTopicItem holds.
    return rootView;
  }

  @NonNull
  public static LvPersonalMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_* attributes get no parent
    // layout params. Use the three-argument form when the containing parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvPersonalMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent's type while leaving the row detached. Attaching, if requested, is done in the next
    // step.
    View root = inflater.inflate(R.layout.lv_personal_msg_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. A missing view therefore throws even though the row may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static LvPersonalMsgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step stores its id in id and then breaks out on null, so the order below decides which
    // id is reported when several are missing. For example, if both iv_left_head and tv_user_tag
    // are absent, the message names iv_left_head.
    missingId: {
      id = R.id.fl_left_head;
      FrameLayout flLeftHead = ViewBindings.findChildViewById(rootView, id);
      if (flLeftHead == null) {
        break missingId;
      }

      id = R.id.iv_bottom_commentary;
      ImageView ivBottomCommentary = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCommentary == null) {
        break missingId;
      }

      id = R.id.iv_left_head;
      PostHeadView ivLeftHead = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHead == null) {
        break missingId;
      }

      id = R.id.iv_related_content_pic;
      SimpleDraweeView ivRelatedContentPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRelatedContentPic == null) {
        break missingId;
      }

      id = R.id.ll_center;
      TopicPicView llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_related_content_layout;
      LinearLayout llRelatedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRelatedContentLayout == null) {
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

      // The root is taken directly rather than looked up by id, so this step needs no null check
      // and does not change id. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout lvTopTopicItem = (RelativeLayout) rootView;

      id = R.id.rl_bottom_commentary;
      RelativeLayout rlBottomCommentary = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomCommentary == null) {
        break missingId;
      }

      id = R.id.tv_bottom_commentary;
      TextView tvBottomCommentary = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCommentary == null) {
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

      id = R.id.tv_related_content;
      TextView tvRelatedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedContent == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      // Reached only when all sixteen id lookups found a view. The root and lvTopTopicItem are
      // passed as the same object.
      return new LvPersonalMsgItemBinding((RelativeLayout) rootView, flLeftHead, ivBottomCommentary,
          ivLeftHead, ivRelatedContentPic, llCenter, llRelatedContentLayout, llUsername, lvDivide,
          lvTopTopicItem, rlBottomCommentary, tvBottomCommentary, tvCenter, tvFromCircle,
          tvLeftName, tvLeftTime, tvRelatedContent, tvUserTag);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
