/*
 * Holds the view tree of layout fragment_txt_home_book_section_cover_item, rooted at a
 * ConstraintLayout, and exposes a SimpleDraweeView, a LinearLayout and two TextViews as final
 * fields. inflate creates the tree, and bind resolves each child by id before it calls the private
 * constructor, so all four fields are non-null. The first missing id throws a NullPointerException
 * that names it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class FragmentTxtHomeBookSectionCoverItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBookSectionCover;

  @NonNull
  public final LinearLayout llBookSectionCoverRoot;

  @NonNull
  public final TextView tvBookSectionDescribe;

  @NonNull
  public final TextView tvBookSectionName;

  private FragmentTxtHomeBookSectionCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivBookSectionCover, @NonNull LinearLayout llBookSectionCoverRoot,
      @NonNull TextView tvBookSectionDescribe, @NonNull TextView tvBookSectionName) {
    this.rootView = rootView;
    this.ivBookSectionCover = ivBookSectionCover;
    this.llBookSectionCoverRoot = llBookSectionCoverRoot;
    this.tvBookSectionDescribe = tvBookSectionDescribe;
    this.tvBookSectionName = tvBookSectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeBookSectionCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeBookSectionCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate returns this item's root rather than parent. A given parent
    // still shapes the root's layout params, and a true attachToParent requires parent to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_txt_home_book_section_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeBookSectionCoverItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters only for the message: if both iv_book_section_cover and tv_book_section_name
    // are missing, the exception names iv_book_section_cover, the first one checked.
    missingId: {
      id = R.id.iv_book_section_cover;
      // A view under this id that is not a SimpleDraweeView fails the implied cast with
      // ClassCastException instead of reaching the null check.
      SimpleDraweeView ivBookSectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookSectionCover == null) {
        break missingId;
      }

      id = R.id.ll_book_section_cover_root;
      LinearLayout llBookSectionCoverRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBookSectionCoverRoot == null) {
        break missingId;
      }

      id = R.id.tv_book_section_describe;
      TextView tvBookSectionDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionDescribe == null) {
        break missingId;
      }

      id = R.id.tv_book_section_name;
      TextView tvBookSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionName == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a ConstraintLayout, or the cast throws.
      return new FragmentTxtHomeBookSectionCoverItemBinding((ConstraintLayout) rootView,
          ivBookSectionCover, llBookSectionCoverRoot, tvBookSectionDescribe, tvBookSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
