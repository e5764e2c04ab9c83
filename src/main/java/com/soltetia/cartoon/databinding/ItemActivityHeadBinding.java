/*
 * Binds the activity header item, a RelativeLayout root holding a drawee head image and a
 * TextView. The inflate overloads inflate the header layout and delegate to bind. bind finds both
 * children by id and throws naming the first one absent, so the binding's fields are never null.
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

public final class ItemActivityHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvHead;

  /**
   * Held as a TextView, so the sdv_head_more element in the layout has to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView sdvHeadMore;

  private ItemActivityHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sdvHead, @NonNull TextView sdvHeadMore) {
    this.rootView = rootView;
    this.sdvHead = sdvHead;
    this.sdvHeadMore = sdvHeadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header root, not parent, comes back. Manual attaching requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // sdv_head is checked before sdv_head_more. If only the second is absent, id is
    // R.id.sdv_head_more when the exception message is built.
    missingId: {
      id = R.id.sdv_head;
      SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.sdv_head_more;
      TextView sdvHeadMore = ViewBindings.findChildViewById(rootView, id);
      if (sdvHeadMore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the header root is not a RelativeLayout.
      return new ItemActivityHeadBinding((RelativeLayout) rootView, sdvHead, sdvHeadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
