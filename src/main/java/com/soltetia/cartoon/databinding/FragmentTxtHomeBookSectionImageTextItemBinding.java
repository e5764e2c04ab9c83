/*
 * Holds the view tree of layout fragment_txt_home_book_section_image_text_item, a RelativeLayout
 * root with a SimpleDraweeView and three TextViews as final fields. The inflate methods build the
 * tree and defer to bind. bind finds every child by id before calling the private constructor, so
 * a binding exists only when all four views are present.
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

public final class FragmentTxtHomeBookSectionImageTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBookSectionCover;

  @NonNull
  public final TextView tvBookSectionContent;

  @NonNull
  public final TextView tvBookSectionDescribe;

  @NonNull
  public final TextView tvBookSectionName;

  /**
   * Only bind calls this. tvBookSectionContent, tvBookSectionDescribe and tvBookSectionName are
   * all TextViews, so passing them out of order would compile and bind the wrong views.
   */
  private FragmentTxtHomeBookSectionImageTextItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivBookSectionCover, @NonNull TextView tvBookSectionContent,
      @NonNull TextView tvBookSectionDescribe, @NonNull TextView tvBookSectionName) {
    this.rootView = rootView;
    this.ivBookSectionCover = ivBookSectionCover;
    this.tvBookSectionContent = tvBookSectionContent;
    this.tvBookSectionDescribe = tvBookSectionDescribe;
    this.tvBookSectionName = tvBookSectionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentTxtHomeBookSectionImageTextItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeBookSectionImageTextItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than parent because attach is false; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_txt_home_book_section_image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeBookSectionImageTextItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Stops at the first null, so a missing tv_book_section_content means describe and name are
    // never looked up.
    missingId: {
      id = R.id.iv_book_section_cover;
      SimpleDraweeView ivBookSectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookSectionCover == null) {
        break missingId;
      }

      id = R.id.tv_book_section_content;
      TextView tvBookSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionContent == null) {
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

      return new FragmentTxtHomeBookSectionImageTextItemBinding((RelativeLayout) rootView,
          ivBookSectionCover, tvBookSectionContent, tvBookSectionDescribe, tvBookSectionName);
    }
    // getResourceName resolves id to a package:type/entry name for the NullPointerException
    // message; an id unknown to the resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
