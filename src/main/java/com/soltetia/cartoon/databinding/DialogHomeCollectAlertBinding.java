/*
 * Binds the dialog_home_collect_alert layout into fields set once in the constructor. The layout
 * has a LinearLayout root with a HorizontalListView, an icon and three text views. A binding comes
 * from inflate, which delegates to bind, or from bind called directly on an already inflated view.
 * Either way, all five children must be present.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.HorizontalListView;

public final class DialogHomeCollectAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the project's own HorizontalListView type, so the view under hlv_manga_arr must
   * be an instance of it or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalListView hlvMangaArr;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvGotoCollect;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private DialogHomeCollectAlertBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalListView hlvMangaArr, @NonNull ImageView ivIcon,
      @NonNull TextView tvGotoCollect, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.hlvMangaArr = hlvMangaArr;
    this.ivIcon = ivIcon;
    this.tvGotoCollect = tvGotoCollect;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent.
   */
  @NonNull
  public static DialogHomeCollectAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeCollectAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_collect_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeCollectAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // hlv_manga_arr is checked first; e.g. with it present and iv_icon missing, the three text
    // views are never searched and the message names iv_icon.
    missingId: {
      id = R.id.hlv_manga_arr;
      HorizontalListView hlvMangaArr = ViewBindings.findChildViewById(rootView, id);
      if (hlvMangaArr == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_goto_collect;
      TextView tvGotoCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoCollect == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all five lookups have succeeded.
      return new DialogHomeCollectAlertBinding((LinearLayout) rootView, hlvMangaArr, ivIcon,
          tvGotoCollect, tvTitle1, tvTitle2);
    }
    // Reached only by a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
