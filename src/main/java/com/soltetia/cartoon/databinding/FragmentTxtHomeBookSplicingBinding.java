/*
 * Holds typed references to the views of the fragment_txt_home_book_splicing layout, whose root is
 * a LinearLayout. Both inflate overloads read that layout and pass its root to bind. bind looks up
 * ten child views by id in a fixed order and builds an instance only once every one of them is
 * found. A missing view stops the lookup and throws a NullPointerException naming that id, so a
 * caller gets either a fully populated binding or an exception, never a partial one.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CustomFlowLayout;

public final class FragmentTxtHomeBookSplicingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reached through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivTopBookCover;

  @NonNull
  public final RecyclerView recyclerBookSection;

  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final RelativeLayout rlTopBookRoot;

  /**
   * Found with the unchecked generic lookup, so the view with id top_book_flow_layout must really
   * be a CustomFlowLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomFlowLayout topBookFlowLayout;

  @NonNull
  public final TextView tvBookSectionMoreTitle;

  @NonNull
  public final TextView tvBookSectionTitle;

  @NonNull
  public final TextView tvTopBookContent;

  @NonNull
  public final TextView tvTopBookDescribe;

  @NonNull
  public final TextView tvTopBookName;

  /**
   * Private, so bind is the only path in, and bind passes only views it has already checked for
   * null.
   */
  private FragmentTxtHomeBookSplicingBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivTopBookCover, @NonNull RecyclerView recyclerBookSection,
      @NonNull RelativeLayout rlTitleRoot, @NonNull RelativeLayout rlTopBookRoot,
      @NonNull CustomFlowLayout topBookFlowLayout, @NonNull TextView tvBookSectionMoreTitle,
      @NonNull TextView tvBookSectionTitle, @NonNull TextView tvTopBookContent,
      @NonNull TextView tvTopBookDescribe, @NonNull TextView tvTopBookName) {
    this.rootView = rootView;
    this.ivTopBookCover = ivTopBookCover;
    this.recyclerBookSection = recyclerBookSection;
    this.rlTitleRoot = rlTitleRoot;
    this.rlTopBookRoot = rlTopBookRoot;
    this.topBookFlowLayout = topBookFlowLayout;
    this.tvBookSectionMoreTitle = tvBookSectionMoreTitle;
    this.tvBookSectionTitle = tvBookSectionTitle;
    this.tvTopBookContent = tvTopBookContent;
    this.tvTopBookDescribe = tvTopBookDescribe;
    this.tvTopBookName = tvTopBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeBookSplicingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater gets no container to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeBookSplicingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params; the addView
    // below does the attaching. With attachToParent true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_txt_home_book_splicing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeBookSplicingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each search so that a break leaves it naming the view that failed, and
    // later views are not searched. For example, if the cover is found but recycler_book_section
    // is absent, id still holds R.id.recycler_book_section when control reaches the error path.
    missingId: {
      id = R.id.iv_top_book_cover;
      SimpleDraweeView ivTopBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBookCover == null) {
        break missingId;
      }

      id = R.id.recycler_book_section;
      RecyclerView recyclerBookSection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBookSection == null) {
        break missingId;
      }

      id = R.id.rl_title_root;
      RelativeLayout rlTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleRoot == null) {
        break missingId;
      }

      id = R.id.rl_top_book_root;
      RelativeLayout rlTopBookRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBookRoot == null) {
        break missingId;
      }

      id = R.id.top_book_flow_layout;
      CustomFlowLayout topBookFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBookFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_section_more_title;
      TextView tvBookSectionMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionMoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_book_section_title;
      TextView tvBookSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_book_content;
      TextView tvTopBookContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBookContent == null) {
        break missingId;
      }

      id = R.id.tv_top_book_describe;
      TextView tvTopBookDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBookDescribe == null) {
        break missingId;
      }

      id = R.id.tv_top_book_name;
      TextView tvTopBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBookName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTxtHomeBookSplicingBinding((LinearLayout) rootView, ivTopBookCover,
          recyclerBookSection, rlTitleRoot, rlTopBookRoot, topBookFlowLayout, tvBookSectionMoreTitle,
          tvBookSectionTitle, tvTopBookContent, tvTopBookDescribe, tvTopBookName);
    }
    // Turns the int id into its full package:type/entry name, for example one ending in
    // id/recycler_book_section, so the message names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
