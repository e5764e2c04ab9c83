/*
 * Gives typed access to nine child references of the activity_detail_txt layout. inflate produces
 * the root and delegates to bind. bind looks up each child under that root in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find.
 * viewRequestError is an included layout, kept as its own binding object rather than as a view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityDetailTxtBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDownloadRoot;

  @NonNull
  public final LinearLayout rootCollect;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final DviewNoDataLayoutBinding viewRequestError;

  /**
   * Stores the lookups bind has already checked, without further validation.
   */
  private ActivityDetailTxtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCollect,
      @NonNull ImageView imgDown, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llDownloadRoot, @NonNull LinearLayout rootCollect,
      @NonNull TextView tvCollect, @NonNull TextView tvDown, @NonNull TextView tvRead,
      @NonNull DviewNoDataLayoutBinding viewRequestError) {
    this.rootView = rootView;
    this.imgCollect = imgCollect;
    this.imgDown = imgDown;
    this.llCollect = llCollect;
    this.llDownloadRoot = llDownloadRoot;
    this.rootCollect = rootCollect;
    this.tvCollect = tvCollect;
    this.tvDown = tvDown;
    this.tvRead = tvRead;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root even when parent is
    // given; attaching, which needs a non-null parent, is done separately below.
    View root = inflater.inflate(R.layout.activity_detail_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailTxtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order listed, so the first missing id is the one reported after the
    // block.
    missingId: {
      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_download_root;
      LinearLayout llDownloadRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadRoot == null) {
        break missingId;
      }

      // root_collect is an ordinary child looked up under rootView; it is not the layout root,
      // which findChildViewById never returns.
      id = R.id.root_collect;
      LinearLayout rootCollect = ViewBindings.findChildViewById(rootView, id);
      if (rootCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // The included layout is wrapped only after its view was found, so bind here never receives
      // null.
      DviewNoDataLayoutBinding binding_viewRequestError = DviewNoDataLayoutBinding.bind(viewRequestError);

      // The cast assumes a RelativeLayout root; a different root type throws ClassCastException.
      return new ActivityDetailTxtBinding((RelativeLayout) rootView, imgCollect, imgDown,
          llCollect, llDownloadRoot, rootCollect, tvCollect, tvDown, tvRead,
          binding_viewRequestError);
    }
    // For example, if every view up to tv_down exists but tv_read does not, id is R.id.tv_read and
    // the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
