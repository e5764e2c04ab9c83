/*
 * Ties the item_home_carouse_image layout to typed fields. Either inflate overload builds the view
 * tree from the layout and passes its root to bind. bind finds the iv_image child under that root
 * and stores it with the root in a holder whose fields never change, and it throws if the child is
 * missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemHomeCarouseImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private ItemHomeCarouseImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCarouseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCarouseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, while false keeps
    // the view detached, so the only attachment is the explicit addView below.
    View root = inflater.inflate(R.layout.item_home_carouse_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCarouseImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw ClassCastException.
      return new ItemHomeCarouseImageBinding((ConstraintLayout) rootView, ivImage);
    }
    // Reached only by the break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable name such as <package>:id/iv_image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
