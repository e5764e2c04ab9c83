/*
 * Binds view_ad_webview: a RelativeLayout root, also exposed as rlRoot, that must contain a
 * WebView with id webview. bind casts the root first, then looks up the WebView. It either
 * constructs the holder or throws naming webview.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewAdWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, not to a nested layout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final WebView webview;

  private ViewAdWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull WebView webview) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdWebviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong class throws ClassCastException
      // even when the WebView is present.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.webview;
      // The result is typed by assignment, so the view under id webview must be a WebView placed
      // below the root.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ViewAdWebviewBinding((RelativeLayout) rootView, relativeLayout, webview);
    }
    // Only the webview lookup can break out of the block, so id here always equals R.id.webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
