/*
 * Holds the view tree of layout fragment_txt_home_book_section_splicing_item, a RelativeLayout
 * root with a SimpleDraweeView and three TextViews held in final fields. inflate creates the tree
 * and passes it to bind, which must find all four children by id before the private constructor
 * runs. Otherwise a NullPointerException names the first missing id.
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

public final class FragmentTxtHomeBookSectionSplicingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBookSectionCover;

  @NonNull
  public final TextView tvBookSectionAuthor;

  @NonNull
  public final TextView tvBookSectionContent;

  @NonNull
  public final TextView tvBookSectionName;

  /**
   * Reached only through bind. The three TextView parameters share a type, so their order here and
   * in the call from bind must stay aligned.
   */
  private FragmentTxtHomeBookSectionSplicingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivBookSectionCover, @NonNull TextView tvBookSectionAuthor,
      @NonNull TextView tvBookSectionContent, @NonNull TextView tvBookSectionName) {
    this.rootView = rootView;
    this.ivBookSectionCover = ivBookSectionCover;
    this.tvBookSectionAuthor = tvBookSectionAuthor;
    this.tvBookSectionContent = tvBookSectionContent;
    this.tvBookSectionName = tvBookSectionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeBookSectionSplicingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeBookSectionSplicingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this root instead of parent. A non-null parent still sets
    // the root's layout params, and a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_txt_home_book_section_splicing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeBookSectionSplicingItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go cover, author, content, name and stop at the first null. If author and name were
    // both missing, the message names tv_book_section_author.
    missingId: {
      id = R.id.iv_book_section_cover;
      // A view found under this id that is not a SimpleDraweeView throws ClassCastException on
      // assignment rather than failing the null check.
      SimpleDraweeView ivBookSectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookSectionCover == null) {
        break missingId;
      }

      id = R.id.tv_book_section_author;
      TextView tvBookSectionAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_section_content;
      TextView tvBookSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionContent == null) {
        break missingId;
      }

      id = R.id.tv_book_section_name;
      TextView tvBookSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionName == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentTxtHomeBookSectionSplicingItemBinding((RelativeLayout) rootView,
          ivBookSectionCover, tvBookSectionAuthor, tvBookSectionContent, tvBookSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
