/*
 * Binds the activity_short_video_report layout: a ConstraintLayout root with an included title,
 * three images, a RecyclerView, two text views and a background view. inflate creates the tree and
 * defers to bind, which resolves the children in declaration order and stops at the first absent
 * one. The included title is exposed as its own IncludeTitleBinding rather than as a raw view, so
 * its inner views are reached through includeTitle.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityShortVideoReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final ImageView ivTitleBg2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final View viewBg;

  private ActivityShortVideoReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ImageView ivImage,
      @NonNull ImageView ivTitleBg, @NonNull ImageView ivTitleBg2,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm,
      @NonNull TextView tvVideoName, @NonNull View viewBg) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivImage = ivImage;
    this.ivTitleBg = ivTitleBg;
    this.ivTitleBg2 = ivTitleBg2;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvVideoName = tvVideoName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, so the returned view is always
    // the layout's own root. The parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_short_video_report, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException after
      // inflation but before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.include_title;
      // Looked up as a plain View because it is the root of an included layout. Only its presence
      // is checked here; its contents are bound next.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built from the found view before the remaining ids are checked.
      // Anything it throws therefore surfaces ahead of a later missing id in this layout.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.iv_title_bg2;
      ImageView ivTitleBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // All eight child references, including the nested title binding, are final and set only
      // here. A root that is not a ConstraintLayout fails at this cast after every lookup has
      // passed.
      return new ActivityShortVideoReportBinding((ConstraintLayout) rootView, binding_includeTitle,
          ivImage, ivTitleBg, ivTitleBg2, recyclerView, tvConfirm, tvVideoName, viewBg);
    }
    // id keeps the last value assigned before the break, so exactly one name is reported even when
    // several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
