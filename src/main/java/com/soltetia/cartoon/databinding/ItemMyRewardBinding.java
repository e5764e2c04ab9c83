/*
 * Binds one reward record row from item_my_reward: a Fresco SimpleDraweeView for the manga cover
 * and five text views (amount, datetime, manga label, manga name and type) under a
 * ConstraintLayout root. Inflation yields the root and passes it to bind. bind resolves all six
 * children in a fixed order and hands them to the private constructor. If any child is missing,
 * bind throws a NullPointerException naming the first ID not found, and a root of another type
 * fails the cast.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ItemMyRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the Fresco drawee type, so the layout's iv_manga_cover must be that view or a
   * subclass of it.
   */
  @NonNull
  public final SimpleDraweeView ivMangaCover;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvMangaLabel;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvType;

  /**
   * Receives only views that bind has already found, so none of these fields can be null.
   */
  private ItemMyRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivMangaCover, @NonNull TextView tvAmount,
      @NonNull TextView tvDatetime, @NonNull TextView tvMangaLabel, @NonNull TextView tvMangaName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivMangaCover = ivMangaCover;
    this.tvAmount = tvAmount;
    this.tvDatetime = tvDatetime;
    this.tvMangaLabel = tvMangaLabel;
    this.tvMangaName = tvMangaName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that root is the reward row itself and not the
    // parent.
    View root = inflater.inflate(R.layout.item_my_reward, parent, false);
    // Requires a non-null parent when true; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Six lookups run in order and share one exit, and the first one to fail decides which ID the
    // exception reports.
    missingId: {
      id = R.id.iv_manga_cover;
      // findChildViewById returns the found view typed to the declared variable, so a view of an
      // incompatible type under this ID fails at this assignment.
      SimpleDraweeView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's root
      // is something else.
      return new ItemMyRewardBinding((ConstraintLayout) rootView, ivMangaCover, tvAmount,
          tvDatetime, tvMangaLabel, tvMangaName, tvType);
    }
    // If tv_amount and tv_type were both absent, id would still hold tv_amount, since checking
    // stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
