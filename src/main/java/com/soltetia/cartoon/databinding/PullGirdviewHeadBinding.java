/*
 * Inflates or wraps the pull_girdview_head layout, holding its LinearLayout root plus a
 * RelativeLayout and a text view found inside it. inflate creates the tree and delegates to bind.
 * bind requires both child views to exist before it builds the binding, and otherwise throws with
 * the resource name of the one not found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class PullGirdviewHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headContentLayout;

  @NonNull
  public final TextView tvContext;

  private PullGirdviewHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headContentLayout, @NonNull TextView tvContext) {
    this.rootView = rootView;
    this.headContentLayout = headContentLayout;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullGirdviewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullGirdviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens separately
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pull_girdview_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullGirdviewHeadBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first view not found.
    int id;
    missingId: {
      // headContentLayout is checked before tvContext, so when both are missing the error names
      // head_contentLayout.
      id = R.id.head_contentLayout;
      RelativeLayout headContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new PullGirdviewHeadBinding((LinearLayout) rootView, headContentLayout, tvContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
