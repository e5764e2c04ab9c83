/*
 * Binds the fragment_txt_home_menus layout, whose root is a RelativeLayout, to thirteen typed view
 * fields covering four image, text and container groups, plus llMenusRoot. Inflating goes through
 * bind, which resolves each id in turn under the root and gives up at the first one it cannot
 * find, reporting that id's resource name in a NullPointerException. A successful bind hands every
 * view to the private constructor, so each public field is set exactly once and is never null
 * afterwards. getRoot returns the RelativeLayout itself, not any of the looked-up children.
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

import com.soltetia.cartoon.R;

public final class FragmentTxtHomeMenusBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout, cast from the view given to bind; only getRoot exposes
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClassify;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final LinearLayout llClassifyRoot;

  @NonNull
  public final LinearLayout llCompleteRoot;

  @NonNull
  public final LinearLayout llFreeRoot;

  /**
   * Looked up by the id ll_menus_root under the root, so it is a separate view from rootView
   * despite its name.
   */
  @NonNull
  public final LinearLayout llMenusRoot;

  @NonNull
  public final LinearLayout llRankingRoot;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvRanking;

  /**
   * Only bind calls this, after every lookup has succeeded, which is why all thirteen parameters
   * can be marked non-null.
   */
  private FragmentTxtHomeMenusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClassify, @NonNull ImageView ivComplete, @NonNull ImageView ivFree,
      @NonNull ImageView ivRanking, @NonNull LinearLayout llClassifyRoot,
      @NonNull LinearLayout llCompleteRoot, @NonNull LinearLayout llFreeRoot,
      @NonNull LinearLayout llMenusRoot, @NonNull LinearLayout llRankingRoot,
      @NonNull TextView tvClassify, @NonNull TextView tvComplete, @NonNull TextView tvFree,
      @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.ivComplete = ivComplete;
    this.ivFree = ivFree;
    this.ivRanking = ivRanking;
    this.llClassifyRoot = llClassifyRoot;
    this.llCompleteRoot = llCompleteRoot;
    this.llFreeRoot = llFreeRoot;
    this.llMenusRoot = llMenusRoot;
    this.llRankingRoot = llRankingRoot;
    this.tvClassify = tvClassify;
    this.tvComplete = tvComplete;
    this.tvFree = tvFree;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; attaching is left to the explicit
    // addView so that bind always receives the layout's own root, not the parent. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_txt_home_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeMenusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the declared order of the fields. The first null result jumps past the
    // return, with id still holding that lookup's value. If iv_classify and iv_complete exist but
    // iv_free does not, the error names iv_free, and the ranking, container and text views are
    // never searched.
    missingId: {
      id = R.id.iv_classify;
      ImageView ivClassify = ViewBindings.findChildViewById(rootView, id);
      if (ivClassify == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_free;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.ll_classify_root;
      LinearLayout llClassifyRoot = ViewBindings.findChildViewById(rootView, id);
      if (llClassifyRoot == null) {
        break missingId;
      }

      id = R.id.ll_complete_root;
      LinearLayout llCompleteRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteRoot == null) {
        break missingId;
      }

      id = R.id.ll_free_root;
      LinearLayout llFreeRoot = ViewBindings.findChildViewById(rootView, id);
      if (llFreeRoot == null) {
        break missingId;
      }

      id = R.id.ll_menus_root;
      LinearLayout llMenusRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMenusRoot == null) {
        break missingId;
      }

      id = R.id.ll_ranking_root;
      LinearLayout llRankingRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRankingRoot == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      TextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // Casting here means a layout whose root is not a RelativeLayout throws ClassCastException
      // even when every child id was found.
      return new FragmentTxtHomeMenusBinding((RelativeLayout) rootView, ivClassify, ivComplete,
          ivFree, ivRanking, llClassifyRoot, llCompleteRoot, llFreeRoot, llMenusRoot, llRankingRoot,
          tvClassify, tvComplete, tvFree, tvRanking);
    }
    // Reached only through a break, so id is always the one whose lookup returned null;
    // getResourceName renders it as a readable package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
