/*
 * Wraps the detail native-ad layout, a RelativeLayout holding a poster image and two text views,
 * in typed fields. inflate reads R.layout.detail_native_ad and passes the root to bind, which
 * finds the three children in order and throws an exception naming the first one that is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DetailNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView textDesc2;

  @NonNull
  public final TextView textTitle2;

  private DetailNativeAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPoster,
      @NonNull TextView textDesc2, @NonNull TextView textTitle2) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.textDesc2 = textDesc2;
    this.textTitle2 = textTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself rather than the parent, which is the view
    // bind must search. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailNativeAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_poster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.text_desc2;
      TextView textDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc2 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown.
      return new DetailNativeAdBinding((RelativeLayout) rootView, imgPoster, textDesc2, textTitle2);
    }
    // Example: with img_poster found and text_desc2 absent, id is R.id.text_desc2 at the break, so
    // the exception names it and text_title2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
