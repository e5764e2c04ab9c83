/*
 * Gives typed access to the views of the privately-read layout, whose root is a ConstraintLayout.
 * inflate inflates the layout and hands the result to bind; bind can also wrap a tree that is
 * already inflated. bind searches for six children in a fixed order and constructs the binding
 * only if all are present. Otherwise it throws with the name of the first missing one. Fields are
 * final and non-null once built.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPrivatelyReadBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included title layout rather than the bare view, so the title's children are
   * reached through includeTitle.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivAutoPrivatelyReading;

  /**
   * Refresh container from the SmartRefreshLayout library, looked up by the id
   * mSmartRefreshLayout, which keeps the m prefix as it appears in the layout.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final TextView tvAutoPrivatelyDesc;

  @NonNull
  public final TextView tvAutoPrivatelyTitle;

  @NonNull
  public final View viewLine;

  private ActivityPrivatelyReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ImageView ivAutoPrivatelyReading,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull TextView tvAutoPrivatelyDesc,
      @NonNull TextView tvAutoPrivatelyTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivAutoPrivatelyReading = ivAutoPrivatelyReading;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.tvAutoPrivatelyDesc = tvAutoPrivatelyDesc;
    this.tvAutoPrivatelyTitle = tvAutoPrivatelyTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivatelyReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivatelyReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated top view; the parent, if any, only
    // supplies layout params until addView runs below. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_privately_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivatelyReadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a break leaves id on the first absent view; only
    // when all six are found does control reach the return.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Delegates to the title binding, which performs its own lookups and can throw for views
      // missing inside the included layout.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_auto_privately_reading;
      ImageView ivAutoPrivatelyReading = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPrivatelyReading == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_autoPrivatelyDesc;
      TextView tvAutoPrivatelyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrivatelyDesc == null) {
        break missingId;
      }

      id = R.id.tv_autoPrivatelyTitle;
      TextView tvAutoPrivatelyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrivatelyTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; a tree with another root type
      // throws ClassCastException here.
      return new ActivityPrivatelyReadBinding((ConstraintLayout) rootView, binding_includeTitle,
          ivAutoPrivatelyReading, mSmartRefreshLayout, tvAutoPrivatelyDesc, tvAutoPrivatelyTitle,
          viewLine);
    }
    // Converts the stored id into its resource name. For example, a layout lacking
    // tv_autoPrivatelyTitle is reported by that name, because id was set to it just before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
