/*
 * Binds the dialog_progress_loading layout, whose root is a CardView, to a tip text view and a
 * progress bar. Callers use inflate to create the tree, or bind to wrap one already inflated. bind
 * looks up both children and either returns the binding or throws naming the missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView loadingTips;

  @NonNull
  public final ProgressBar progressBar;

  private DialogProgressLoadingBinding(@NonNull CardView rootView, @NonNull TextView loadingTips,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingTips = loadingTips;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, letting bind receive it
    // even when the caller asked for attachment.
    View root = inflater.inflate(R.layout.dialog_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.loading_tips;
      TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a CardView, so no binding
      // is built for a different root type.
      return new DialogProgressLoadingBinding((CardView) rootView, loadingTips, progressBar);
    }
    // If loading_tips is missing, id still holds its value here, so the message names that view
    // and progressBar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
