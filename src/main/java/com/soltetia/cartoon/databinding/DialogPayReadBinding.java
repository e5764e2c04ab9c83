/*
 * Binds the pay-to-read layout, whose root RelativeLayout holds a left icon, a pay button and a
 * section-name label, and exposes each as a typed field. Both inflate overloads end in bind. bind
 * checks the three children in order and throws NullPointerException naming the first missing ID.
 * The root itself is not looked up; it is cast directly.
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

public final class DialogPayReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvPayBtn;

  @NonNull
  public final TextView tvSectionName;

  private DialogPayReadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull TextView tvPayBtn, @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvPayBtn = tvPayBtn;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens via addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing. For example, with
      // both the pay button and the section label absent, the message names tv_pay_btn.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_pay_btn;
      TextView tvPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBtn == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DialogPayReadBinding((RelativeLayout) rootView, ivLeft, tvPayBtn, tvSectionName);
    }
    // The resource name makes the failing ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
