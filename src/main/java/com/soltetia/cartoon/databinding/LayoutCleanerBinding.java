/*
 * Binds the views of the layout_cleaner layout to typed fields, so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds eleven required children by id, reuses the root itself as svCleaner, and builds the
 * binding only when every child is present. A missing child makes bind throw a
 * NullPointerException naming that id. A view of the wrong class throws ClassCastException
 * instead.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.soltetia.cartoon.R;

public final class LayoutCleanerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivCleanComplete;

  @NonNull
  public final ImageView ivCollectSelect;

  @NonNull
  public final ImageView ivDownloadSelect;

  @NonNull
  public final ImageView ivHistorySelect;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final ScrollView svCleaner;

  @NonNull
  public final SuperTextView tvCleaner;

  @NonNull
  public final TextView tvCollectDes;

  @NonNull
  public final TextView tvDownloadDes;

  @NonNull
  public final TextView tvHistoryDes;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * a binding exists.
   */
  private LayoutCleanerBinding(@NonNull ScrollView rootView, @NonNull ImageView ivCleanComplete,
      @NonNull ImageView ivCollectSelect, @NonNull ImageView ivDownloadSelect,
      @NonNull ImageView ivHistorySelect, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llHistory,
      @NonNull ScrollView svCleaner, @NonNull SuperTextView tvCleaner,
      @NonNull TextView tvCollectDes, @NonNull TextView tvDownloadDes,
      @NonNull TextView tvHistoryDes) {
    this.rootView = rootView;
    this.ivCleanComplete = ivCleanComplete;
    this.ivCollectSelect = ivCollectSelect;
    this.ivDownloadSelect = ivDownloadSelect;
    this.ivHistorySelect = ivHistorySelect;
    this.llCollect = llCollect;
    this.llDownload = llDownload;
    this.llHistory = llHistory;
    this.svCleaner = svCleaner;
    this.tvCleaner = tvCleaner;
    this.tvCollectDes = tvCollectDes;
    this.tvDownloadDes = tvDownloadDes;
    this.tvHistoryDes = tvHistoryDes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCleanerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCleanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout params. Attaching is done
    // separately below, and a true attachToParent needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_cleaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCleanerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id at the first child not
    // found. For example, if iv_clean_complete is found but iv_collect_select is not, id stays
    // R.id.iv_collect_select and no later lookup runs.
    missingId: {
      id = R.id.iv_clean_complete;
      // The assignment casts the result. A view with this id but of another class fails with
      // ClassCastException, not with the missing-view error.
      ImageView ivCleanComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanComplete == null) {
        break missingId;
      }

      id = R.id.iv_collect_select;
      ImageView ivCollectSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectSelect == null) {
        break missingId;
      }

      id = R.id.iv_download_select;
      ImageView ivDownloadSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadSelect == null) {
        break missingId;
      }

      id = R.id.iv_history_select;
      ImageView ivHistorySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivHistorySelect == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, before tv_cleaner and the
      // remaining ids are checked.
      ScrollView svCleaner = (ScrollView) rootView;

      id = R.id.tv_cleaner;
      SuperTextView tvCleaner = ViewBindings.findChildViewById(rootView, id);
      if (tvCleaner == null) {
        break missingId;
      }

      id = R.id.tv_collect_des;
      TextView tvCollectDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectDes == null) {
        break missingId;
      }

      id = R.id.tv_download_des;
      TextView tvDownloadDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDes == null) {
        break missingId;
      }

      id = R.id.tv_history_des;
      TextView tvHistoryDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDes == null) {
        break missingId;
      }

      return new LayoutCleanerBinding((ScrollView) rootView, ivCleanComplete, ivCollectSelect,
          ivDownloadSelect, ivHistorySelect, llCollect, llDownload, llHistory, svCleaner,
          tvCleaner, tvCollectDes, tvDownloadDes, tvHistoryDes);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/iv_collect_select, so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
