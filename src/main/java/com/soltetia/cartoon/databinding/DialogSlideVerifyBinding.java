/*
 * Gives typed access to the dialog_slide_verify layout, whose ConstraintLayout root holds a
 * ProgressBar and a WebView. inflate and bind produce the same kind of binding. bind requires both
 * children to be present, checks the ProgressBar before the WebView, and throws naming the first
 * one that is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogSlideVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoadingCircle;

  @NonNull
  public final WebView webview;

  private DialogSlideVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoadingCircle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.pbLoadingCircle = pbLoadingCircle;
    this.webview = webview;
  }

  /**
   * Covariant return: callers get the ConstraintLayout type rather than a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlideVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlideVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it always returns the inflated root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_slide_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlideVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_loading_circle;
      ProgressBar pbLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingCircle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException if the
      // layout's root has another type.
      return new DialogSlideVerifyBinding((ConstraintLayout) rootView, pbLoadingCircle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
