/*
 * Holds typed references to the views of the dialog_video_inaccessible layout: two ImageViews, a
 * RecyclerView, five TextViews and two plain Views under a ConstraintLayout root. Callers get an
 * instance from inflate, which inflates the layout and forwards its root to bind, or from bind
 * directly with a root they already have. bind resolves all ten children before the private
 * constructor runs, so every public field is non-null for the life of the object. A layout missing
 * any of these ids cannot be bound, and bind throws instead.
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

public final class DialogVideoInaccessibleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTitleBg;

  /**
   * Only the RecyclerView itself is bound. This class sets neither its adapter nor its layout
   * manager, so it shows no items until the caller supplies them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so instances come only from bind, which passes each view only after its lookup
   * succeeded.
   */
  private DialogVideoInaccessibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivTitleBg, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvName, @NonNull TextView tvStatusDesc,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvTitle, @NonNull View viewBg,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivTitleBg = ivTitleBg;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoInaccessibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive the root's layout parameters even when attachToParent
   * is false. When attachToParent is true, the parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static DialogVideoInaccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_inaccessible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ten ids in field order, and the first null lookup skips the constructor and falls
   * through to the throw. For example, a layout without tv_name fails after iv_image, iv_title_bg,
   * recyclerView and tv_confirm were found, and it reports tv_name. The ids after it are never
   * checked.
   */
  @NonNull
  public static DialogVideoInaccessibleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even when all ten children exist.
      return new DialogVideoInaccessibleBinding((ConstraintLayout) rootView, ivImage, ivTitleBg,
          recyclerView, tvConfirm, tvName, tvStatusDesc, tvStatusTitle, tvTitle, viewBg,
          viewTopLine);
    }
    // The message uses the resource name rather than the raw integer, so it identifies the missing
    // id as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
