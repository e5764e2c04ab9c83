/*
 * Gives typed access to the view_roll_txt_widget_layout tree: two images, a list, a title row, a
 * progress bar and a title text, plus the root. inflate hands the new tree to bind, which looks
 * each child up by id and throws with the name of the first missing one. The root view has two
 * roles here: getRoot returns it, and it is also stored as rlRoot.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewRollTxtWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar pbProgressbar;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  private ViewRollTxtWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTitle, @NonNull ListView listview,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar pbProgressbar,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivTitle = ivTitle;
    this.listview = listview;
    this.llTitle = llTitle;
    this.pbProgressbar = pbProgressbar;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRollTxtWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRollTxtWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. With false, the
    // inflated root rather than the parent is returned for bind, and attaching happens below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_roll_txt_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRollTxtWidgetLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      // If ivTitle is missing, id has already moved to R.id.iv_title, so the message names that
      // view and not iv_bottom.
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pb_progressbar;
      ProgressBar pbProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbar == null) {
        break missingId;
      }

      // Neither a lookup nor an id change happens here. This step cannot trigger the missing-id
      // path; it can only throw ClassCastException if the root has another type.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // id is set again here. Without it, the line above would leave id at R.id.pb_progressbar,
      // and a missing title text would be reported under that name.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewRollTxtWidgetLayoutBinding((RelativeLayout) rootView, ivBottom, ivTitle,
          listview, llTitle, pbProgressbar, rlRoot, tvTitle);
    }
    // Converts the id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
