/*
 * Resolves the views of a recommendation row, a RelativeLayout root with a cover image and three
 * text views, and keeps them as final fields. Callers get an instance from inflate, which inflates
 * and delegates, or from bind on an existing view. bind constructs it only once all four children
 * are found.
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

public final class ActivityTxtTodayRecommendItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBookCover;

  @NonNull
  public final TextView tvBookContent;

  @NonNull
  public final TextView tvBookDescribe;

  @NonNull
  public final TextView tvBookName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityTxtTodayRecommendItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivBookCover, @NonNull TextView tvBookContent,
      @NonNull TextView tvBookDescribe, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvBookContent = tvBookContent;
    this.tvBookDescribe = tvBookDescribe;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtTodayRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtTodayRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does. So attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_txt_today_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtTodayRecommendItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Children are looked up in a fixed order, and the block exits at the first missing one,
    // leaving its id for the exception.
    missingId: {
      id = R.id.iv_book_cover;
      SimpleDraweeView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_content;
      TextView tvBookContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookContent == null) {
        break missingId;
      }

      id = R.id.tv_book_describe;
      TextView tvBookDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDescribe == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityTxtTodayRecommendItemBinding((RelativeLayout) rootView, ivBookCover,
          tvBookContent, tvBookDescribe, tvBookName);
    }
    // Example: if only tv_book_name is absent, the first three lookups succeed and the message
    // ends with a name of the form package:id/tv_book_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
