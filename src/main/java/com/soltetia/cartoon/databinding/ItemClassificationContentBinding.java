/*
 * Binds the item_classification_content layout: a RelativeLayout root holding an ImageView and a
 * TextView. The inflate overloads produce the view tree and pass it to bind. bind resolves both
 * children by id in order and stops at the first missing one, so a returned binding always has
 * both fields set.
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

public final class ItemClassificationContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLabelTag;

  @NonNull
  public final TextView tvContent;

  private ItemClassificationContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLabelTag, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLabelTag = ivLabelTag;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. addView below performs the attach
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_classification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassificationContentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      // If both children are missing, the exception reports iv_label_tag because it is checked
      // first.
      id = R.id.iv_label_tag;
      ImageView ivLabelTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This succeeds only when rootView is a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemClassificationContentBinding((RelativeLayout) rootView, ivLabelTag, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
