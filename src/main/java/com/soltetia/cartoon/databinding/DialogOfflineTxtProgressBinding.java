/*
 * Binds the offline text progress dialog layout, a RelativeLayout root holding a progress bar and
 * a text view, to two typed fields. inflate builds the tree and calls bind. bind requires both
 * children, checks the progress bar first, and throws naming the first one absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

@SuppressWarnings("all")
public final class DialogOfflineTxtProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgressbar;

  @NonNull
  public final TextView tvContent;

  private DialogOfflineTxtProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbProgressbar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.pbProgressbar = pbProgressbar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineTxtProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineTxtProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to work out layout params; the root is added to it below just when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_offline_txt_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineTxtProgressBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being checked, so if pb_progressbar is present but tv_content is not, the
    // break leaves tv_content's ID for the message.
    missingId: {
      id = R.id.pb_progressbar;
      ProgressBar pbProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new DialogOfflineTxtProgressBinding((RelativeLayout) rootView, pbProgressbar,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
