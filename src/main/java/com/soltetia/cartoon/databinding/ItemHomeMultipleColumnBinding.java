/*
 * Holds the seven child views of the item_home_multiple_column layout together with its
 * ConstraintLayout root. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each child by id in a fixed order and builds the holder only when all seven are
 * found. The constructor is private and the fields are final, so every instance comes from bind
 * with all references set.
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

public final class ItemHomeMultipleColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewRightBg;

  private ItemHomeMultipleColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvRankNum, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTitle,
      @NonNull View viewRightBg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRankNum = tvRankNum;
    this.tvSubTitle = tvSubTitle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
    this.viewRightBg = viewRightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMultipleColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes have nothing to be resolved against,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMultipleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, because the view is added by hand below only
    // after inflation succeeds; bind runs whether or not it is attached.
    View root = inflater.inflate(R.layout.item_home_multiple_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMultipleColumnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first miss, so only one id is reported. For
    // example, if iv_image and tv_rank_num are found but tv_sub_title is not, id equals
    // R.id.tv_sub_title when the break leaves the block.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewRightBg is typed as plain View, so any widget class with this id is accepted.
      id = R.id.view_right_bg;
      View viewRightBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRightBg == null) {
        break missingId;
      }

      // Only reached once all seven lookups return non-null; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new ItemHomeMultipleColumnBinding((ConstraintLayout) rootView, ivImage, tvRankNum,
          tvSubTitle, tvTag1, tvTag2, tvTitle, viewRightBg);
    }
    // id keeps the value assigned just before the failed lookup, which gives the exception a
    // resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
