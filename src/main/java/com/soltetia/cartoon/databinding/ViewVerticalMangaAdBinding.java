/*
 * Binds a vertical manga ad layout under a RelativeLayout root that holds an AdWebView, a
 * RecycledImageView tag, a SimpleDraweeView cover, a plain ImageView and two TextViews. inflate
 * creates the tree detached, may add it to the parent, then calls bind. bind finds all six
 * children by id in declaration order, so every final field is non-null once construction returns.
 * A missing child stops the process with a NullPointerException naming its resource.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ViewVerticalMangaAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdWebView adwebview;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivGdt;

  @NonNull
  public final TextView tvMangaLabel;

  @NonNull
  public final TextView tvMangaName;

  /**
   * Private so that instances come only from bind, which makes sure every view passed in was
   * found.
   */
  private ViewVerticalMangaAdBinding(@NonNull RelativeLayout rootView,
      @NonNull AdWebView adwebview, @NonNull RecycledImageView ivAdTag,
      @NonNull SimpleDraweeView ivCover, @NonNull ImageView ivGdt, @NonNull TextView tvMangaLabel,
      @NonNull TextView tvMangaName) {
    this.rootView = rootView;
    this.adwebview = adwebview;
    this.ivAdTag = ivAdTag;
    this.ivCover = ivCover;
    this.ivGdt = ivGdt;
    this.tvMangaLabel = tvMangaLabel;
    this.tvMangaName = tvMangaName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalMangaAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerticalMangaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_vertical_manga_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerticalMangaAdBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps the id of the failed lookup; adwebview is tried first, so a layout
    // missing every child reports adwebview.
    missingId: {
      id = R.id.adwebview;
      AdWebView adwebview = ViewBindings.findChildViewById(rootView, id);
      if (adwebview == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_gdt;
      // The result is cast to ImageView at this assignment, so a view of an unrelated type under
      // this id fails with ClassCastException rather than the missing-id message.
      ImageView ivGdt = ViewBindings.findChildViewById(rootView, id);
      if (ivGdt == null) {
        break missingId;
      }

      id = R.id.tv_manga_label;
      TextView tvMangaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaLabel == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a wrong root type shows up as
      // ClassCastException instead of the missing-id message.
      return new ViewVerticalMangaAdBinding((RelativeLayout) rootView, adwebview, ivAdTag, ivCover,
          ivGdt, tvMangaLabel, tvMangaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
