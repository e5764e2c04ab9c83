/*
 * Inflates or wraps the popup_report layout, whose root is a RoundCornerLayout, and exposes three
 * text views from it. inflate builds the tree without attaching it, optionally adds it to the
 * parent, then calls bind. bind looks up each view by ID and constructs the binding only when all
 * of them are found; otherwise it throws with the name of the first absent ID.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RoundCornerLayout;

public final class PopupReportBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLayout rootView;

  @NonNull
  public final TextView tvBlockUser;

  @NonNull
  public final TextView tvReportContent;

  @NonNull
  public final TextView tvReportUser;

  private PopupReportBinding(@NonNull RoundCornerLayout rootView, @NonNull TextView tvBlockUser,
      @NonNull TextView tvReportContent, @NonNull TextView tvReportUser) {
    this.rootView = rootView;
    this.tvBlockUser = tvBlockUser;
    this.tvReportContent = tvReportContent;
    this.tvReportUser = tvReportUser;
  }

  @Override
  @NonNull
  public RoundCornerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_report, parent, false);
    // addView is called on parent, so passing true with a null parent is not supported.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReportBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first view not found.
    int id;
    missingId: {
      // Lookups run in field order, so the block-user view is checked first and is the one named
      // when every view is absent.
      id = R.id.tv_block_user;
      TextView tvBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockUser == null) {
        break missingId;
      }

      id = R.id.tv_report_content;
      TextView tvReportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContent == null) {
        break missingId;
      }

      id = R.id.tv_report_user;
      TextView tvReportUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReportUser == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast assumes the inflated root is a
      // RoundCornerLayout.
      return new PopupReportBinding((RoundCornerLayout) rootView, tvBlockUser, tvReportContent,
          tvReportUser);
    }
    // getResourceName gives the full name, such as "com.soltetia.cartoon:id/tv_report_user" when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
