/*
 * Binds the view_mutil_pay_items layout, a LinearLayout that contains two item views. Rather than
 * plain views, each item is exposed as its own ViewMutilPayItemBinding, produced by running that
 * class's bind on the child found by id.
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

public final class ViewMutilPayItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding; its fields give direct access to the item's inner views.
   */
  @NonNull
  public final ViewMutilPayItemBinding view1;

  @NonNull
  public final ViewMutilPayItemBinding view2;

  private ViewMutilPayItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewMutilPayItemBinding view1, @NonNull ViewMutilPayItemBinding view2) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMutilPayItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMutilPayItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mutil_pay_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMutilPayItemsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Looks up only the container of the first item here; its inner children are resolved by the
      // nested bind call.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }
      // If this item lacks one of its own children, the nested bind throws with that inner id, not
      // view1. The same applies to view2.
      ViewMutilPayItemBinding binding_view1 = ViewMutilPayItemBinding.bind(view1);

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }
      // view2 is looked up and bound only after view1's nested bind has succeeded, so a broken
      // view1 hides any problem in view2.
      ViewMutilPayItemBinding binding_view2 = ViewMutilPayItemBinding.bind(view2);

      // Requires the root to be a LinearLayout; other root types throw ClassCastException.
      return new ViewMutilPayItemsBinding((LinearLayout) rootView, binding_view1, binding_view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
