/*
 * Gives typed access to the activity_txt_offline layout: a RelativeLayout root containing a
 * LinearLayout, an ExpandableListView, three TextViews, a plain View with id v_edit_line and an
 * included title section wrapped in LayoutTitleBinding. bind checks seven ids in a fixed order and
 * wraps the title view in its own binding as soon as it is found. It builds the holder only after
 * every lookup succeeds.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityTxtOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final ExpandableListView lvContent;

  /**
   * Holds the LayoutTitleBinding made from the view under rl_title; the title's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSelect;

  /**
   * Kept as a bare View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View vEditLine;

  private ActivityTxtOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEdit, @NonNull ExpandableListView lvContent,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvDelete,
      @NonNull TextView tvDownload, @NonNull TextView tvSelect, @NonNull View vEditLine) {
    this.rootView = rootView;
    this.llEdit = llEdit;
    this.lvContent = lvContent;
    this.rlTitle = rlTitle;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvSelect = tvSelect;
    this.vEditLine = vEditLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_txt_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ExpandableListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title is wrapped before the remaining four lookups. A failure inside
      // LayoutTitleBinding.bind therefore surfaces with that binding's own exception, even if
      // later ids are also missing.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // This is the last of seven checks. When it fails, id still holds v_edit_line and the
      // message names it; the title binding already made is discarded.
      id = R.id.v_edit_line;
      View vEditLine = ViewBindings.findChildViewById(rootView, id);
      if (vEditLine == null) {
        break missingId;
      }

      // The argument order must match the constructor. Three TextViews sit side by side, so
      // swapping delete, download and select would compile but bind the wrong views.
      return new ActivityTxtOfflineBinding((RelativeLayout) rootView, llEdit, lvContent,
          binding_rlTitle, tvDelete, tvDownload, tvSelect, vEditLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
