/*
 * Binds the VIP gift dialog layout, a RelativeLayout root with a close image and four text views,
 * to typed final fields. inflate creates the tree and hands it to bind, which looks up the five
 * children in field order and throws at the first one absent, naming its resource. The object is
 * built only when all five are found.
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

@SuppressWarnings("all")
public final class DialogMyVipGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiftConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYearConfirm;

  /**
   * Private so that instances come only from bind, which passes a found view for every argument,
   * keeping each field non-null.
   */
  private DialogMyVipGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvContent, @NonNull TextView tvGiftConfirm, @NonNull TextView tvTitle,
      @NonNull TextView tvYearConfirm) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvContent = tvContent;
    this.tvGiftConfirm = tvGiftConfirm;
    this.tvTitle = tvTitle;
    this.tvYearConfirm = tvYearConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only supplies layout params; the root is attached below only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_vip_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyVipGiftBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the absent ID in place; for example, with
    // img_close present and tv_content missing, the second check breaks and the message names
    // tv_content.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_confirm;
      TextView tvGiftConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_confirm;
      TextView tvYearConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvYearConfirm == null) {
        break missingId;
      }

      // The four TextView arguments are adjacent and positional, so their order must match the
      // constructor's parameters or the views land in the wrong fields without any compile error.
      return new DialogMyVipGiftBinding((RelativeLayout) rootView, imgClose, tvContent, tvGiftConfirm, tvTitle, tvYearConfirm);
    }
    // Converts the numeric ID to its resource name so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
