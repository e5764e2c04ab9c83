/*
 * Holds typed, non-null references to the views of layout dialog_data_migrate, whose top view must
 * be a ConstraintLayout. Either inflate method inflates the layout and hands its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind checks eight children by id
 * and either returns a fully populated instance or throws, naming the first one it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.HorizontalProgressBarWithNumber;

public final class DialogDataMigrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGiveUp;

  @NonNull
  public final Button btnMigrate;

  @NonNull
  public final Button btnMinimize;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Declared as HorizontalProgressBarWithNumber; because the lookup result is cast unchecked, a
   * view of another class under id progressBar fails at the assignment in bind.
   */
  @NonNull
  public final HorizontalProgressBarWithNumber progressBar;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private DialogDataMigrateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGiveUp,
      @NonNull Button btnMigrate, @NonNull Button btnMinimize, @NonNull Guideline guideLine,
      @NonNull ProgressBar pbLoading, @NonNull HorizontalProgressBarWithNumber progressBar,
      @NonNull TextView tvLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGiveUp = btnGiveUp;
    this.btnMigrate = btnMigrate;
    this.btnMinimize = btnMinimize;
    this.guideLine = guideLine;
    this.pbLoading = pbLoading;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataMigrateBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: nothing is attached, and the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so that bind receives the layout
    // root and not parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_data_migrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataMigrateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The first lookup whose result is null decides the reported id; later views are not checked
      // at all.
      id = R.id.btn_give_up;
      Button btnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveUp == null) {
        break missingId;
      }

      id = R.id.btn_migrate;
      Button btnMigrate = ViewBindings.findChildViewById(rootView, id);
      if (btnMigrate == null) {
        break missingId;
      }

      id = R.id.btn_minimize;
      Button btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      HorizontalProgressBarWithNumber progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all views are found, so a root of another
      // type fails here with ClassCastException.
      return new DialogDataMigrateBinding((ConstraintLayout) rootView, btnGiveUp, btnMigrate,
          btnMinimize, guideLine, pbLoading, progressBar, tvLoading, tvTitle);
    }
    // Example: if btn_minimize is absent, the break leaves id at R.id.btn_minimize, and
    // getResourceName turns it into the package:id/btn_minimize name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
