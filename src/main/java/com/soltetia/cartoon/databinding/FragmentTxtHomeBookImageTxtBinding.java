/*
 * Holds the view tree of layout fragment_txt_home_book_image_txt, a LinearLayout root with five
 * required descendants exposed as final fields. inflate builds the tree and passes it to bind, the
 * only caller of the private constructor. bind resolves every child by id before creating the
 * instance, so a binding never has a missing view.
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

import com.soltetia.cartoon.R;

public final class FragmentTxtHomeBookImageTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerBookSection;

  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvBookSectionMoreTitle;

  @NonNull
  public final TextView tvBookSectionTitle;

  @NonNull
  public final TextView tvChangeBatch;

  /**
   * Called only from bind once all five views are found. The argument order in bind must follow
   * these parameters, because the three TextView parameters could be swapped without a compile
   * error.
   */
  private FragmentTxtHomeBookImageTxtBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerBookSection, @NonNull RelativeLayout rlTitleRoot,
      @NonNull TextView tvBookSectionMoreTitle, @NonNull TextView tvBookSectionTitle,
      @NonNull TextView tvChangeBatch) {
    this.rootView = rootView;
    this.recyclerBookSection = recyclerBookSection;
    this.rlTitleRoot = rlTitleRoot;
    this.tvBookSectionMoreTitle = tvBookSectionMoreTitle;
    this.tvBookSectionTitle = tvBookSectionTitle;
    this.tvChangeBatch = tvChangeBatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeBookImageTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeBookImageTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than parent, which bind
    // requires. A true attachToParent then adds the root to parent, and in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_txt_home_book_image_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeBookImageTxtBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in this order and stop at the first null. If recycler_book_section is missing, no
    // later id is checked and the error names recycler_book_section.
    missingId: {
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

      id = R.id.tv_change_batch;
      TextView tvChangeBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBatch == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentTxtHomeBookImageTxtBinding((LinearLayout) rootView, recyclerBookSection,
          rlTitleRoot, tvBookSectionMoreTitle, tvBookSectionTitle, tvChangeBatch);
    }
    // id keeps the value of the failed lookup, and getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
