/*
 * Binds the lv_game_item_bar layout: a RelativeLayout root holding an ImageView, a title
 * RelativeLayout and three TextViews. inflate builds the tree and delegates to bind. bind resolves
 * the five children by id, in the same order the fields are declared, before it calls the private
 * constructor. If any lookup fails, bind throws a NullPointerException that names the missing id,
 * so an instance exists only when all five views were found.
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

/**
 * Holds typed references to the views of R.layout.lv_game_item_bar. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class LvGameItemBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGameInstallNote;

  @NonNull
  public final RelativeLayout rlBarTitle;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHotCircle;

  @NonNull
  public final TextView tvMore;

  /**
   * The constructor only assigns; the non-null guarantee on each field comes entirely from the
   * checks in bind.
   */
  private LvGameItemBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGameInstallNote, @NonNull RelativeLayout rlBarTitle,
      @NonNull TextView tvHistory, @NonNull TextView tvHotCircle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivGameInstallNote = ivGameInstallNote;
    this.rlBarTitle = rlBarTitle;
    this.tvHistory = tvHistory;
    this.tvHotCircle = tvHotCircle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvGameItemBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvGameItemBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent serves only to shape layout params, and attaching happens in addView.
    // attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.lv_game_item_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvGameItemBarBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Suppose iv_game_install_note and rl_bar_title exist but tv_history does not. The search
    // stops at tv_history with id equal to R.id.tv_history, and tv_hot_circle and tv_more are
    // never looked up.
    missingId: {
      id = R.id.iv_game_install_note;
      ImageView ivGameInstallNote = ViewBindings.findChildViewById(rootView, id);
      if (ivGameInstallNote == null) {
        break missingId;
      }

      id = R.id.rl_bar_title;
      RelativeLayout rlBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_hot_circle;
      TextView tvHotCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCircle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // This cast requires the root view to be a RelativeLayout, or it throws ClassCastException.
      return new LvGameItemBarBinding((RelativeLayout) rootView,
          ivGameInstallNote, rlBarTitle, tvHistory, tvHotCircle, tvMore);
    }
    // getResourceName gives the id's full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
