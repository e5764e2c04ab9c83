/*
 * Wraps the quick-read footer layout in a holder of typed view references. Both inflate overloads
 * build the tree from item_quick_read_footer and pass its root to bind. bind finds the two
 * FrameLayouts and the TextView by id and stores them with the LinearLayout root, and it throws
 * rather than return a partial holder.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemQuickReadFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCollect;

  @NonNull
  public final FrameLayout flNext;

  @NonNull
  public final TextView tvCollect;

  private ItemQuickReadFooterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCollect, @NonNull FrameLayout flNext, @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.flCollect = flCollect;
    this.flNext = flNext;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickReadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickReadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply layout
    // params while attachment follows attachToParent; parent must be non-null when that flag is
    // true.
    View root = inflater.inflate(R.layout.item_quick_read_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickReadFooterBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.fl_collect;
      FrameLayout flCollect = ViewBindings.findChildViewById(rootView, id);
      if (flCollect == null) {
        break missingId;
      }

      id = R.id.fl_next;
      FrameLayout flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemQuickReadFooterBinding((LinearLayout) rootView, flCollect, flNext, tvCollect);
    }
    // Lookups run in the order shown, so if fl_next and tv_collect are both absent the message
    // names fl_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
