/*
 * Binds one menu row from item_menu_view, an icon ImageView and a content TextView inside a
 * LinearLayout root. Inflation returns that root and hands it to bind. bind finds both children,
 * failing with a NullPointerException that names the first missing ID, and casts the root to
 * LinearLayout. getRoot returns the row as that type, so callers can use LinearLayout methods
 * without their own cast.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemMenuViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than ConstraintLayout, matching the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this, after confirming that both children exist.
   */
  private ItemMenuViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root, which is what bind needs, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_menu_view, parent, false);
    // A null parent combined with true here fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Icon is looked up before content, so a row missing both reports iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMenuViewBinding((LinearLayout) rootView, ivIcon, tvContent);
    }
    // Converts the failed integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
