/*
 * Holds direct references to the three child views of the activity_txt_classify_item layout: a
 * cover image and two text views under a RelativeLayout root. Callers either inflate the layout
 * through one of the inflate methods, all of which end in bind, or pass an already inflated view
 * to bind. bind looks each required id up in turn and builds the holder only when all three are
 * found. So every public field is non-null once an instance exists; otherwise bind throws and
 * returns no holder.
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

public final class ActivityTxtClassifyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBookCover;

  @NonNull
  public final TextView tvBookCategorys;

  @NonNull
  public final TextView tvWordCount;

  private ActivityTxtClassifyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivBookCover, @NonNull TextView tvBookCategorys,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvBookCategorys = tvBookCategorys;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the next step, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.activity_txt_classify_item, parent, false);
    // With attachToParent true the caller must supply a parent, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtClassifyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_book_cover;
      SimpleDraweeView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_categorys;
      TextView tvBookCategorys = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCategorys == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      return new ActivityTxtClassifyItemBinding((RelativeLayout) rootView, ivBookCover,
          tvBookCategorys, tvWordCount);
    }
    // This is reached only through a break, so id holds the first lookup that failed. If
    // tv_book_categorys is absent, the message ends in id/tv_book_categorys even when
    // tv_word_count is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
