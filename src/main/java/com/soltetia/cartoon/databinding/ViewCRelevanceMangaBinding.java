/*
 * Binds the view_c_relevance_manga layout: a RelativeLayout root with an ImageView, a
 * SimpleDraweeView and a TextView. inflate creates the tree and hands it to bind, which resolves
 * the three children in order. bind constructs the binding only after all three are found, and
 * otherwise throws with the name of the missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.view_c_relevance_manga. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ViewCRelevanceMangaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelManga;

  @NonNull
  public final SimpleDraweeView sdvAddedManga;

  @NonNull
  public final TextView tvAddedManga;

  /**
   * The constructor only assigns; nothing here checks the arguments, because bind supplies only
   * views it found.
   */
  private ViewCRelevanceMangaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelManga, @NonNull SimpleDraweeView sdvAddedManga,
      @NonNull TextView tvAddedManga) {
    this.rootView = rootView;
    this.ivDelManga = ivDelManga;
    this.sdvAddedManga = sdvAddedManga;
    this.tvAddedManga = tvAddedManga;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCRelevanceMangaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, so the caller must add getRoot to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCRelevanceMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, while addView below performs the attach. That path needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_c_relevance_manga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCRelevanceMangaBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Suppose iv_del_manga resolves but sdv_added_manga does not. The block is left with id equal
    // to R.id.sdv_added_manga, and tv_added_manga is not searched.
    missingId: {
      id = R.id.iv_del_manga;
      ImageView ivDelManga = ViewBindings.findChildViewById(rootView, id);
      if (ivDelManga == null) {
        break missingId;
      }

      id = R.id.sdv_added_manga;
      SimpleDraweeView sdvAddedManga = ViewBindings.findChildViewById(rootView, id);
      if (sdvAddedManga == null) {
        break missingId;
      }

      id = R.id.tv_added_manga;
      TextView tvAddedManga = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedManga == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ViewCRelevanceMangaBinding((RelativeLayout) rootView,
          ivDelManga, sdvAddedManga, tvAddedManga);
    }
    // getResourceName converts the failing id into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
