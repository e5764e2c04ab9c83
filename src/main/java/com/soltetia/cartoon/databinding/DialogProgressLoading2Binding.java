/*
 * Holds the progress bar, loading text and background view of the dialog_progress_loading2 layout
 * under a ConstraintLayout root. inflate builds the view tree and passes its root to bind, which
 * fetches the three children in order and fails on the first one absent. The constructor only
 * stores what bind found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogProgressLoading2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View viewBg;

  private DialogProgressLoading2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoading, @NonNull View viewBg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached here. Attaching happens
    // below only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoading2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before every lookup, so the code after the block knows which view caused the
    // break.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogProgressLoading2Binding((ConstraintLayout) rootView, progressBar, tvLoading,
          viewBg);
    }
    // Reached only through a break, for example when viewBg is absent; the id becomes its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
