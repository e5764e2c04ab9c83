/*
 * Binds the fragment_txt_home_rank_section_item_item layout, whose root is a ConstraintLayout, to
 * a cover image, its container and three text views. inflate reads the layout without attaching
 * during inflation and passes the root to bind. bind checks the five ids in field order and stops
 * at the first missing one, throwing a NullPointerException with that id's resource name. Only a
 * complete set of views reaches the private constructor, so no field is ever null on a returned
 * binding.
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

public final class FragmentTxtHomeRankSectionItemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SimpleDraweeView from the Fresco library; the lookup's unchecked generic type means a view
   * of another type under iv_rank_list_cover fails with ClassCastException in bind.
   */
  @NonNull
  public final SimpleDraweeView ivRankListCover;

  @NonNull
  public final LinearLayout llRankListCoverRoot;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvRankListNumber;

  /**
   * Reached only from bind once all five lookups have returned non-null views.
   */
  private FragmentTxtHomeRankSectionItemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivRankListCover, @NonNull LinearLayout llRankListCoverRoot,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookName,
      @NonNull TextView tvRankListNumber) {
    this.rootView = rootView;
    this.ivRankListCover = ivRankListCover;
    this.llRankListCoverRoot = llRankListCoverRoot;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvRankListNumber = tvRankListNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeRankSectionItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeRankSectionItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the value bound is the layout's ConstraintLayout root; with
    // attachToParent true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_txt_home_rank_section_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeRankSectionItemItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The checks run in field order: iv_rank_list_cover, ll_rank_list_cover_root, tv_book_author,
    // tv_book_name, then tv_rank_list_number. If only tv_book_author is absent, the break happens
    // on the third check, and the two name and number views are never looked up.
    missingId: {
      id = R.id.iv_rank_list_cover;
      SimpleDraweeView ivRankListCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRankListCover == null) {
        break missingId;
      }

      id = R.id.ll_rank_list_cover_root;
      LinearLayout llRankListCoverRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRankListCoverRoot == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_number;
      TextView tvRankListNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListNumber == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout; another root type throws ClassCastException
      // after all children were found.
      return new FragmentTxtHomeRankSectionItemItemBinding((ConstraintLayout) rootView,
          ivRankListCover, llRankListCoverRoot, tvBookAuthor, tvBookName, tvRankListNumber);
    }
    // Converts the failing int id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
