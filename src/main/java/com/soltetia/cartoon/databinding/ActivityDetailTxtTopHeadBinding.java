/*
 * Gives typed access to eight views of the activity_detail_txt_top_head layout: two
 * SimpleDraweeViews, two TextViews, a LinearLayout, a RelativeLayout, a CustomFlowLayout and a
 * plain View. inflate creates the root and passes it to bind. bind checks the eight ids in order
 * and builds the binding only if all are present; otherwise it throws with the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CustomFlowLayout;

public final class ActivityDetailTxtTopHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flDetailImage;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final SimpleDraweeView sdvCoverBg;

  @NonNull
  public final CustomFlowLayout topBookFlowLayout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvMangaName;

  /**
   * Declared as plain View, so any view class under view_bg is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View viewBg;

  /**
   * Receives only views that bind has already found; the arguments are stored as given.
   */
  private ActivityDetailTxtTopHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flDetailImage, @NonNull LinearLayout llTag,
      @NonNull SimpleDraweeView sdvCover, @NonNull SimpleDraweeView sdvCoverBg,
      @NonNull CustomFlowLayout topBookFlowLayout, @NonNull TextView tvAuthor,
      @NonNull TextView tvMangaName, @NonNull View viewBg) {
    this.rootView = rootView;
    this.flDetailImage = flDetailImage;
    this.llTag = llTag;
    this.sdvCover = sdvCover;
    this.sdvCoverBg = sdvCoverBg;
    this.topBookFlowLayout = topBookFlowLayout;
    this.tvAuthor = tvAuthor;
    this.tvMangaName = tvMangaName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailTxtTopHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTxtTopHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root; with attachToParent true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_detail_txt_top_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailTxtTopHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so whichever check breaks out leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.fl_detail_image;
      RelativeLayout flDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (flDetailImage == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SimpleDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.sdv_cover_bg;
      SimpleDraweeView sdvCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCoverBg == null) {
        break missingId;
      }

      id = R.id.top_book_flow_layout;
      // CustomFlowLayout is the expected class under this id; a different class there throws
      // ClassCastException on assignment.
      CustomFlowLayout topBookFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBookFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityDetailTxtTopHeadBinding((RelativeLayout) rootView, flDetailImage,
          llTag, sdvCover, sdvCoverBg, topBookFlowLayout, tvAuthor, tvMangaName, viewBg);
    }
    // Example: if sdv_cover exists but sdv_cover_bg does not, id is R.id.sdv_cover_bg, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
