/*
 * Binds a manga item layout under a RelativeLayout root, exposing a cover image and five TextViews
 * for name, label, expected update and two tags. Both inflate overloads lead to bind, which finds
 * the six children one by one in a fixed order. It stops at the first one absent and throws a
 * NullPointerException naming that resource. The root is cast only after every lookup succeeds.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ViewVMangaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivMangaCover;

  @NonNull
  public final TextView tvExpectUpdate;

  @NonNull
  public final TextView tvMangaLabel;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  private ViewVMangaBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivMangaCover, @NonNull TextView tvExpectUpdate,
      @NonNull TextView tvMangaLabel, @NonNull TextView tvMangaName, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.ivMangaCover = ivMangaCover;
    this.tvExpectUpdate = tvExpectUpdate;
    this.tvMangaLabel = tvMangaLabel;
    this.tvMangaName = tvMangaName;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVMangaBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the view is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is always the layout's own view;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_v_manga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVMangaBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cover, expected update, label, name, tag1, tag2. If
    // tv_manga_name and tv_tag2 are both absent, id still holds tv_manga_name at the break, so
    // only that one is reported.
    missingId: {
      id = R.id.iv_manga_cover;
      SimpleDraweeView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.tv_expectUpdate;
      TextView tvExpectUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectUpdate == null) {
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

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      return new ViewVMangaBinding((RelativeLayout) rootView, ivMangaCover, tvExpectUpdate,
          tvMangaLabel, tvMangaName, tvTag1, tvTag2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
