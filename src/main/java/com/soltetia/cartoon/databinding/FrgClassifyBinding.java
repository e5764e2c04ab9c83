/*
 * Binds the classify screen layout. Its RelativeLayout root holds a BookClassifyView, a right-hand
 * ImageView and an included request-error layout. inflate produces the view tree and hands it to
 * bind. bind looks up the three children in order, turns the include into a
 * ViewRequestErrorBinding and returns the assembled binding, throwing if any child is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.BookClassifyView;

/**
 * A view Binding class for layout: frg_classify.xml
 */
public final class FrgClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookClassifyView cfvClassify;

  @NonNull
  public final ImageView ivRight;

  /**
   * A nested binding for the included layout; its views are reached through this object rather
   * than through the root.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private FrgClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull BookClassifyView cfvClassify, @NonNull ImageView ivRight,
      @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.cfvClassify = cfvClassify;
    this.ivRight = ivRight;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the screen is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the screen's own root is returned. Attaching is
    // handled just below.
    View root = inflater.inflate(R.layout.frg_classify, parent, false);
    // With the flag true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgClassifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this labeled block, leaving id set to the missing view for
    // the message.
    missingId: {
      id = R.id.cfv_classify;
      BookClassifyView cfvClassify = ViewBindings.findChildViewById(rootView, id);
      if (cfvClassify == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // The nested bind may also throw, reporting a missing child inside the included layout
      // rather than here.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FrgClassifyBinding((RelativeLayout) rootView, cfvClassify, ivRight,
          binding_viewRequestError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
