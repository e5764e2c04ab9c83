/*
 * Binds the lv_book_collect_item_backup layout: a LinearLayout root holding three CollectView
 * children. inflate builds the tree and passes it to bind, which takes each CollectView by id and
 * keeps it as a field. Unlike the non-backup collect binding, it exposes the custom views
 * themselves rather than nested binding objects.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CollectView;

public final class LvBookCollectItemBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectView viewCollect1;

  @NonNull
  public final CollectView viewCollect2;

  @NonNull
  public final CollectView viewCollect3;

  private LvBookCollectItemBackupBinding(@NonNull LinearLayout rootView,
      @NonNull CollectView viewCollect1, @NonNull CollectView viewCollect2,
      @NonNull CollectView viewCollect3) {
    this.rootView = rootView;
    this.viewCollect1 = viewCollect1;
    this.viewCollect2 = viewCollect2;
    this.viewCollect3 = viewCollect3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvBookCollectItemBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvBookCollectItemBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_book_collect_item_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvBookCollectItemBackupBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    // Lookups go in order 1, 2, 3, and the first absent one ends the block with its id left in id.
    missingId: {
      id = R.id.view_collect1;
      // The assignment narrows the found view to CollectView; if something of another type carries
      // that id, a ClassCastException is thrown here instead of the missing-view error.
      CollectView viewCollect1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCollect1 == null) {
        break missingId;
      }

      id = R.id.view_collect2;
      CollectView viewCollect2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCollect2 == null) {
        break missingId;
      }

      id = R.id.view_collect3;
      CollectView viewCollect3 = ViewBindings.findChildViewById(rootView, id);
      if (viewCollect3 == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new LvBookCollectItemBackupBinding((LinearLayout) rootView, viewCollect1, viewCollect2,
          viewCollect3);
    }
    // Example: if view_collect1 exists and view_collect2 does not, the message names view_collect2
    // and view_collect3 is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
