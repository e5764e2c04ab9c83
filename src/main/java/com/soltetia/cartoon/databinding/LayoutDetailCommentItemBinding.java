/*
 * Binds the layout_detail_comment_item layout, rooted at a RelativeLayout, to 25 typed child
 * fields. inflate builds the tree and hands the root to bind, which looks up each child by id in
 * field order. The binding is created only when all children are found. None of the children is
 * the root itself; the root is cast only once, when the constructor is called. A missing child
 * makes bind throw a NullPointerException naming its id, and a view of the wrong class throws
 * ClassCastException instead.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.soltetia.cartoon.common.view.ExpandableTextView;

public final class LayoutDetailCommentItemBinding implements ViewBinding {
  /**
   * This is the root RelativeLayout returned by getRoot; every child field was found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableTextView etvBeReplynameContext;

  @NonNull
  public final ImageView ivDeleteComment;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelYear;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivVipHat;

  /**
   * line, lineSpace and space are typed as plain View, so any view class with those ids is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineSpace;

  /**
   * This field is typed RelativeLayout, as is llUsername. bind casts to that class, so the view
   * with this id must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llBeReplyname;

  @NonNull
  public final LinearLayout llCommentCite;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout llUsername;

  @NonNull
  public final SimpleDraweeView sdvHead;

  @NonNull
  public final View space;

  @NonNull
  public final ExpandableTextView textViewExpandable;

  @NonNull
  public final TextView tvAdminMoreOp;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBeReplyname;

  @NonNull
  public final TextView tvBeReplynameTag;

  @NonNull
  public final TextView tvCommentNice;

  @NonNull
  public final TextView tvDialogueLook;

  @NonNull
  public final TextView tvSectionTopicName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * a binding exists.
   */
  private LayoutDetailCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableTextView etvBeReplynameContext, @NonNull ImageView ivDeleteComment,
      @NonNull ImageView ivLevel, @NonNull ImageView ivLevelYear, @NonNull ImageView ivReport,
      @NonNull ImageView ivVipHat, @NonNull View line, @NonNull View lineSpace,
      @NonNull RelativeLayout llBeReplyname, @NonNull LinearLayout llCommentCite,
      @NonNull LinearLayout llTag, @NonNull RelativeLayout llUsername,
      @NonNull SimpleDraweeView sdvHead, @NonNull View space,
      @NonNull ExpandableTextView textViewExpandable, @NonNull TextView tvAdminMoreOp,
      @NonNull TextView tvArea, @NonNull TextView tvBeReplyname,
      @NonNull TextView tvBeReplynameTag, @NonNull TextView tvCommentNice,
      @NonNull TextView tvDialogueLook, @NonNull TextView tvSectionTopicName,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull TextView tvUserTag) {
    this.rootView = rootView;
    this.etvBeReplynameContext = etvBeReplynameContext;
    this.ivDeleteComment = ivDeleteComment;
    this.ivLevel = ivLevel;
    this.ivLevelYear = ivLevelYear;
    this.ivReport = ivReport;
    this.ivVipHat = ivVipHat;
    this.line = line;
    this.lineSpace = lineSpace;
    this.llBeReplyname = llBeReplyname;
    this.llCommentCite = llCommentCite;
    this.llTag = llTag;
    this.llUsername = llUsername;
    this.sdvHead = sdvHead;
    this.space = space;
    this.textViewExpandable = textViewExpandable;
    this.tvAdminMoreOp = tvAdminMoreOp;
    this.tvArea = tvArea;
    this.tvBeReplyname = tvBeReplyname;
    this.tvBeReplynameTag = tvBeReplynameTag;
    this.tvCommentNice = tvCommentNice;
    this.tvDialogueLook = tvDialogueLook;
    this.tvSectionTopicName = tvSectionTopicName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have nothing to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so a given parent only supplies layout params. The separate
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailCommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id is set before each lookup and never after, so a break leaves it at the first missing
    // child. For example, if all views up to iv_level_year are present but iv_report is missing,
    // id stays R.id.iv_report and the remaining twenty lookups are skipped.
    missingId: {
      id = R.id.etv_be_replyname_context;
      // findChildViewById searches the children of rootView, and the assignment casts the result.
      // A view with this id that is not an ExpandableTextView fails with ClassCastException rather
      // than the missing-view error.
      ExpandableTextView etvBeReplynameContext = ViewBindings.findChildViewById(rootView, id);
      if (etvBeReplynameContext == null) {
        break missingId;
      }

      id = R.id.iv_delete_comment;
      ImageView ivDeleteComment = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteComment == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_year;
      ImageView ivLevelYear = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelYear == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_vip_hat;
      ImageView ivVipHat = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHat == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_space;
      View lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.ll_be_replyname;
      RelativeLayout llBeReplyname = ViewBindings.findChildViewById(rootView, id);
      if (llBeReplyname == null) {
        break missingId;
      }

      id = R.id.ll_comment_cite;
      LinearLayout llCommentCite = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCite == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      // SimpleDraweeView comes from the imported drawee library; the view with this id must be
      // that class or a subclass.
      SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_view_expandable;
      // This is a second ExpandableTextView besides etvBeReplynameContext; the two ids differ and
      // both must exist.
      ExpandableTextView textViewExpandable = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpandable == null) {
        break missingId;
      }

      id = R.id.tv_admin_more_op;
      TextView tvAdminMoreOp = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMoreOp == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_be_replyname;
      TextView tvBeReplyname = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReplyname == null) {
        break missingId;
      }

      id = R.id.tv_be_replyname_tag;
      TextView tvBeReplynameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReplynameTag == null) {
        break missingId;
      }

      id = R.id.tv_comment_nice;
      TextView tvCommentNice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNice == null) {
        break missingId;
      }

      id = R.id.tv_dialogue_look;
      TextView tvDialogueLook = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogueLook == null) {
        break missingId;
      }

      id = R.id.tv_section_topic_name;
      TextView tvSectionTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTopicName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      // This is the last required child; passing this check means all 25 lookups succeeded.
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child check. A root of another
      // class therefore throws ClassCastException even when all children exist.
      return new LayoutDetailCommentItemBinding((RelativeLayout) rootView, etvBeReplynameContext,
          ivDeleteComment, ivLevel, ivLevelYear, ivReport, ivVipHat, line, lineSpace,
          llBeReplyname, llCommentCite, llTag, llUsername, sdvHead, space, textViewExpandable,
          tvAdminMoreOp, tvArea, tvBeReplyname, tvBeReplynameTag, tvCommentNice, tvDialogueLook,
          tvSectionTopicName, tvTime, tvUserName, tvUserTag);
    }
    // getResourceName gives the full package:type/entry name for the id kept from the failed step,
    // and concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
