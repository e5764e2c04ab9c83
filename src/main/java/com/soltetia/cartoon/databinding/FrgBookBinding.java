/*
 * Binds the book screen layout. Its RelativeLayout root holds a BookClassifyView2, an ad
 * FrameLayout, a style image, a RelativeLayout toolbar, a SuperTextView and an included
 * request-error layout. inflate creates the tree and passes it to bind. bind looks up the six
 * children in a fixed order, wraps the included layout in its own ViewRequestErrorBinding, then
 * builds the instance. Any missing child stops binding with a NullPointerException naming its id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.BookClassifyView2;

/**
 * A view Binding class for layout: frg_book.xml
 */
public final class FrgBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookClassifyView2 cfvBook;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final SuperTextView tvRight;

  /**
   * This is a nested binding, not a View; its root and children come from
   * ViewRequestErrorBinding.bind on the included view.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private FrgBookBinding(@NonNull RelativeLayout rootView, @NonNull BookClassifyView2 cfvBook,
      @NonNull FrameLayout flAdContainer, @NonNull ImageView ivStyle,
      @NonNull RelativeLayout toolbar, @NonNull SuperTextView tvRight,
      @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.cfvBook = cfvBook;
    this.flAdContainer = flAdContainer;
    this.ivStyle = ivStyle;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the screen's own RelativeLayout. A parent, if
    // passed, only determines layout params.
    View root = inflater.inflate(R.layout.frg_book, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBookBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks from this labeled block to the throw at the end, skipping
    // construction.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      // Only the first absent id in this order is reported.
      id = R.id.cfv_book;
      BookClassifyView2 cfvBook = ViewBindings.findChildViewById(rootView, id);
      if (cfvBook == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      SuperTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      // The include is first found as a plain View, because its binding type is built from it on
      // the next lines.
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // This nested bind can itself throw if the included layout lacks one of its own required
      // children.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new FrgBookBinding((RelativeLayout) rootView, cfvBook, flAdContainer, ivStyle, toolbar,
          tvRight, binding_viewRequestError);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
