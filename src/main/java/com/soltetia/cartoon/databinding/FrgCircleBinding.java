/*
 * Binds the circle screen layout. Its RelativeLayout root holds a BookClassifyView, a right-hand
 * ImageView, an appcompat Toolbar and an included request-error layout. bind resolves these in
 * order and wraps the include with ViewRequestErrorBinding.bind before constructing the instance.
 * If any required child is missing, it throws instead of returning.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.BookClassifyView;

/**
 * A view Binding class for layout: frg_circle.xml
 */
public final class FrgCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookClassifyView cfvCircle;

  @NonNull
  public final ImageView ivRight;

  /**
   * The id shared with other screens resolves here to an appcompat Toolbar, so the layout must
   * declare that type under this id.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the included layout's own binding rather than its raw View.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private FrgCircleBinding(@NonNull RelativeLayout rootView, @NonNull BookClassifyView cfvCircle,
      @NonNull ImageView ivRight, @NonNull Toolbar toolbar,
      @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.cfvCircle = cfvCircle;
    this.ivRight = ivRight;
    this.toolbar = toolbar;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root. The optional parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.frg_circle, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCircleBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw. The id variable then identifies the
    // first missing child in lookup order.
    missingId: {
      id = R.id.cfv_circle;
      BookClassifyView cfvCircle = ViewBindings.findChildViewById(rootView, id);
      if (cfvCircle == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so this assignment casts whatever view has this id to
      // Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // Binding the include can throw on its own if the included layout lacks one of its required
      // views.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new FrgCircleBinding((RelativeLayout) rootView, cfvCircle, ivRight, toolbar,
          binding_viewRequestError);
    }
    // Resolves the failing int id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
