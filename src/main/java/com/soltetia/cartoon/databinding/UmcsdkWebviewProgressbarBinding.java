/*
 * Binds umcsdk_webview_progressbar, a layout whose root is itself the only bound view, a
 * ProgressBar. bind performs no child lookup; it only null-checks the root and casts it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class UmcsdkWebviewProgressbarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Same object as getRoot(), exposed under this field name for callers.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  private UmcsdkWebviewProgressbarBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ProgressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static UmcsdkWebviewProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmcsdkWebviewProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.umcsdk_webview_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmcsdkWebviewProgressbarBinding bind(@NonNull View rootView) {
    // This explicit check gives a readable message for a null root, because no child lookup
    // follows that would report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast and the one below apply to the same root; a root of another class throws
    // ClassCastException.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new UmcsdkWebviewProgressbarBinding((ProgressBar) rootView, progressBar);
  }
}
