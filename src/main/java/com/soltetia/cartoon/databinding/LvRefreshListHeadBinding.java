/*
 * Gives typed access to the views of the lv_refresh_list_head layout, whose root is a
 * LinearLayout. The inflate overloads create the row, attach it only on request, and pass it to
 * bind. bind resolves two child views by id and either returns a fully filled binding or throws a
 * NullPointerException naming the missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvRefreshListHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headContentLayout;

  @NonNull
  public final ImageView headProgressBar;

  private LvRefreshListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headContentLayout, @NonNull ImageView headProgressBar) {
    this.rootView = rootView;
    this.headContentLayout = headContentLayout;
    this.headProgressBar = headProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvRefreshListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvRefreshListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false applies parent-based layout params without attaching.
    // Attaching with a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_refresh_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvRefreshListHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // head_contentLayout is checked before head_progressBar. If both are missing, only
    // head_contentLayout is named.
    missingId: {
      id = R.id.head_contentLayout;
      RelativeLayout headContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headContentLayout == null) {
        break missingId;
      }

      id = R.id.head_progressBar;
      ImageView headProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (headProgressBar == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view, so neither field of the new binding is
      // null.
      return new LvRefreshListHeadBinding((LinearLayout) rootView, headContentLayout,
          headProgressBar);
    }
    // Converts the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
