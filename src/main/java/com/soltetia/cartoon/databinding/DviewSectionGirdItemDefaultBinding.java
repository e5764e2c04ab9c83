/*
 * Wraps the section grid item layout: inflate builds the view tree from
 * R.layout.dview_section_gird_item_default, then bind looks up six required child views and keeps
 * them in final public fields beside the RelativeLayout root. Callers either inflate a new item or
 * bind an existing root, then read the fields; the instance holds no other state. A missing child
 * stops construction with a NullPointerException naming that view's resource, so a returned
 * binding has every field set.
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

public final class DviewSectionGirdItemDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView ivNew;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RelativeLayout rlSectionContent;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvTopImage;

  private DviewSectionGirdItemDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLock, @NonNull TextView ivNew, @NonNull ImageView ivStatus,
      @NonNull RelativeLayout rlSectionContent, @NonNull TextView tvSection,
      @NonNull TextView tvTopImage) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivNew = ivNew;
    this.ivStatus = ivStatus;
    this.rlSectionContent = rlSectionContent;
    this.tvSection = tvSection;
    this.tvTopImage = tvTopImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DviewSectionGirdItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DviewSectionGirdItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is done by
    // hand below, and with attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.dview_section_gird_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DviewSectionGirdItemDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still holds the first missing view
    // in the order iv_lock, iv_new, iv_status, rl_section_content, tv_section, tv_top_image.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_new;
      TextView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rl_section_content;
      RelativeLayout rlSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (rlSectionContent == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_top_image;
      TextView tvTopImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTopImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new DviewSectionGirdItemDefaultBinding((RelativeLayout) rootView, ivLock, ivNew,
          ivStatus, rlSectionContent, tvSection, tvTopImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
