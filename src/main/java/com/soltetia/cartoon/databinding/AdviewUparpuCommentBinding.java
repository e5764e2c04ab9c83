/*
 * Wraps an inflated ad-comment layout: a RelativeLayout root holding two RecycledImageViews, three
 * ImageViews, an inner RelativeLayout and six TextViews, each exposed as a final field. Callers
 * get an instance from inflate, which builds the layout and hands it to bind, or from bind
 * directly on a view tree inflated elsewhere. bind looks up all twelve child ids in a fixed order
 * and builds the object only when every one is found, so each field is set once and is non-null
 * for the life of the binding. The first id that is absent ends the lookup with an exception
 * naming that view.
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
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class AdviewUparpuCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecycledImageView ivAdImage;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ImageView ivGdt;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadCover;

  @NonNull
  public final RelativeLayout llUsername;

  @NonNull
  public final TextView tvAdContext;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCommentNice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private AdviewUparpuCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecycledImageView ivAdImage, @NonNull RecycledImageView ivAdTag,
      @NonNull ImageView ivGdt, @NonNull ImageView ivHead, @NonNull ImageView ivHeadCover,
      @NonNull RelativeLayout llUsername, @NonNull TextView tvAdContext, @NonNull TextView tvArea,
      @NonNull TextView tvCommentNice, @NonNull TextView tvTime, @NonNull TextView tvUserName,
      @NonNull TextView tvUserTag) {
    this.rootView = rootView;
    this.ivAdImage = ivAdImage;
    this.ivAdTag = ivAdTag;
    this.ivGdt = ivGdt;
    this.ivHead = ivHead;
    this.ivHeadCover = ivHeadCover;
    this.llUsername = llUsername;
    this.tvAdContext = tvAdContext;
    this.tvArea = tvArea;
    this.tvCommentNice = tvCommentNice;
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
  public static AdviewUparpuCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviewUparpuCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false so the inflater can use the parent for layout
    // parameters without attaching. Attaching by hand below keeps root pointing at the inflated
    // layout, whereas an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.adview_uparpu_comment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviewUparpuCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break carries that id out of the block. For
    // example, if iv_gdt is absent, iv_ad_image and iv_ad_tag are found first, id is left as
    // R.id.iv_gdt, and the exception names that resource.
    missingId: {
      id = R.id.iv_ad_image;
      RecycledImageView ivAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_gdt;
      ImageView ivGdt = ViewBindings.findChildViewById(rootView, id);
      if (ivGdt == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_cover;
      ImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.tv_ad_context;
      TextView tvAdContext = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContext == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_comment_nice;
      TextView tvCommentNice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNice == null) {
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
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AdviewUparpuCommentBinding((RelativeLayout) rootView, ivAdImage, ivAdTag, ivGdt,
          ivHead, ivHeadCover, llUsername, tvAdContext, tvArea, tvCommentNice, tvTime, tvUserName,
          tvUserTag);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
