/*
 * Gives typed access to the view_home_rank_title layout: an icon image, two plain views and a text
 * view, under a LinearLayout root. inflate builds the tree and passes it to bind, which must find
 * all four children before the private constructor stores them; otherwise it throws and no binding
 * is returned.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ViewHomeRankTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivIconRank;

  @NonNull
  public final View line;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvMoreBtn;

  private ViewHomeRankTitleBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivIconRank, @NonNull View line, @NonNull View space,
      @NonNull TextView tvMoreBtn) {
    this.rootView = rootView;
    this.ivIconRank = ivIconRank;
    this.line = line;
    this.space = space;
    this.tvMoreBtn = tvMoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRankTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRankTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent, if given, only supplies layout params.
    // A true attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_home_rank_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeRankTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in field order. When several ids are absent, only the first one reached,
    // starting from iv_icon_rank, is named in the exception.
    missingId: {
      id = R.id.iv_icon_rank;
      SimpleDraweeView ivIconRank = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRank == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_more_btn;
      TextView tvMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ViewHomeRankTitleBinding((LinearLayout) rootView, ivIconRank, line, space,
          tvMoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
