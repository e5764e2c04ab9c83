/*
 * Wraps the auto-pay sort dialog layout in typed fields: a ConstraintLayout with a save button, a
 * switch, a dismiss icon, a list, three text views and a divider. inflate reads
 * R.layout.dialog_auto_pay_sort and hands the root to bind. bind resolves all eight children
 * before it constructs anything, so a caller holding an instance can use any field without null
 * checks. The list is exposed as a bare RecyclerView; nothing here sets its adapter or layout
 * manager, and nothing attaches listeners to the buttons or the switch.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogAutoPaySortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final SwitchCompat btnSwitch;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAutoPayDesc;

  @NonNull
  public final TextView tvAutoPayTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private DialogAutoPaySortBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull SwitchCompat btnSwitch, @NonNull ImageView ivDismiss,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAutoPayDesc,
      @NonNull TextView tvAutoPayTitle, @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSwitch = btnSwitch;
    this.ivDismiss = ivDismiss;
    this.recyclerView = recyclerView;
    this.tvAutoPayDesc = tvAutoPayDesc;
    this.tvAutoPayTitle = tvAutoPayTitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoPaySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoPaySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than the parent, so bind searches
    // the dialog's own views. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auto_pay_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoPaySortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id naming that view, so only one missing view is
    // ever reported, even if several are absent.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_autoPayDesc;
      TextView tvAutoPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_autoPayTitle;
      TextView tvAutoPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Looked up as a plain View, so a view of any type with this id is accepted; only its
      // absence fails.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed, otherwise
      // ClassCastException is thrown.
      return new DialogAutoPaySortBinding((ConstraintLayout) rootView, btnSave, btnSwitch,
          ivDismiss, recyclerView, tvAutoPayDesc, tvAutoPayTitle, tvTitle, viewDivider);
    }
    // Example: if only tv_title is missing, the six lookups before it succeed, id is
    // R.id.tv_title, and the exception reports the full resource name ending in id/tv_title; the
    // divider is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
