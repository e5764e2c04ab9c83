/*
 * Binds the shared title bar layout and exposes eight references: left and right icons, the root
 * layout itself, a gap layout, right and title texts, a line view and a background view. inflate
 * creates the tree and defers to bind. bind checks each child by id in declaration order and
 * throws naming the first one missing. The root is reached both through getRoot and through
 * rlIncludeTitle, which point to the same object.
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

public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Holds the same object as rootView, not a separate child, so changes made through it affect the
   * whole title bar.
   */
  @NonNull
  public final RelativeLayout rlIncludeTitle;

  @NonNull
  public final RelativeLayout rlTitleGap;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTitleBg;

  private IncludeTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlIncludeTitle,
      @NonNull RelativeLayout rlTitleGap, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View viewLine, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlIncludeTitle = rlIncludeTitle;
    this.rlTitleGap = rlTitleGap;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the title root, not parent, as the view passed to bind. A
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Taken from the root instead of looked up. findChildViewById searches the root's
      // descendants, not the root itself, so a lookup for the root would return null. The cast
      // also throws ClassCastException early if the root is not a RelativeLayout, before the
      // remaining children are checked.
      RelativeLayout rlIncludeTitle = (RelativeLayout) rootView;

      id = R.id.rl_title_gap;
      // Typed as RelativeLayout, so a rl_title_gap element of another class fails with
      // ClassCastException at this assignment rather than at the null check.
      RelativeLayout rlTitleGap = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleGap == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine and viewTitleBg are held as plain View, so any widget type with these ids is
      // accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_titleBg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // All seven lookups have passed by this point. rootView is cast again, which is the same
      // object as rlIncludeTitle, so the root field and rlIncludeTitle stay identical.
      return new IncludeTitleBinding((RelativeLayout) rootView, ivLeft, ivRight, rlIncludeTitle,
          rlTitleGap, tvRight, tvTitle, viewLine, viewTitleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
