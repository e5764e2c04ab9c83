/*
 * Binds one activity entry from item_open_vip_activity: an image, a "more" TextView and a
 * background View under a ConstraintLayout root. Both inflate overloads return the layout root and
 * pass it to bind. bind looks up the image, text and background in that order and builds the
 * binding when all three exist. A missing child raises a NullPointerException naming the first ID
 * not found. The three references are final and public, so callers set content on them directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemOpenVipActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvMore;

  /**
   * Typed as plain View, so the view_bg ID may point to any view class without failing the lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * Reached only through bind, which supplies each argument only after finding it.
   */
  private ItemOpenVipActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvMore, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvMore = tvMore;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the entry root rather than the parent, which keeps the
    // cast in bind valid, and a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_open_vip_activity, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenVipActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Any of the three failed lookups jumps past the return to the exception below.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Needs no narrower type than View, so any view found under this ID is accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemOpenVipActivityBinding((ConstraintLayout) rootView, ivImage, tvMore, viewBg);
    }
    // If both tv_more and view_bg were missing, the message would name tv_more, because checking
    // stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
