/*
 * Binds the lv_book_collect_item layout, a LinearLayout holding three included sub-layouts. For
 * each one, bind first finds the child view by id and then wraps it with ViewCollectBinding.bind,
 * so callers reach the inner widgets through the fields viewCollect1 to viewCollect3. inflate
 * always ends in bind, and a built object holds all three nested bindings or none.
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

public final class LvBookCollectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewCollectBinding viewCollect1;

  @NonNull
  public final ViewCollectBinding viewCollect2;

  @NonNull
  public final ViewCollectBinding viewCollect3;

  private LvBookCollectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCollectBinding viewCollect1, @NonNull ViewCollectBinding viewCollect2,
      @NonNull ViewCollectBinding viewCollect3) {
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
  public static LvBookCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvBookCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lv_book_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvBookCollectItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    // Only a missing outer child is reported by the throw at the end of this method; failures
    // inside the nested bind calls come out of those calls instead.
    missingId: {
      id = R.id.view_collect1;
      View viewCollect1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCollect1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its child is found, before the next lookup; any exception
      // it throws leaves this method at once, and the later children are not checked.
      ViewCollectBinding binding_viewCollect1 = ViewCollectBinding.bind(viewCollect1);

      id = R.id.view_collect2;
      View viewCollect2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCollect2 == null) {
        break missingId;
      }
      ViewCollectBinding binding_viewCollect2 = ViewCollectBinding.bind(viewCollect2);

      id = R.id.view_collect3;
      View viewCollect3 = ViewBindings.findChildViewById(rootView, id);
      if (viewCollect3 == null) {
        break missingId;
      }
      ViewCollectBinding binding_viewCollect3 = ViewCollectBinding.bind(viewCollect3);

      // The three nested bindings share the same root tree, which is cast to LinearLayout here.
      return new LvBookCollectItemBinding((LinearLayout) rootView, binding_viewCollect1, binding_viewCollect2, binding_viewCollect3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
