/*
 * Gives typed access to the patch-sign dialog's close icon, list and four text labels, after that
 * layout is inflated or an existing view is supplied. Both inflate overloads delegate to bind.
 * bind resolves the six required children by ID in declaration order and either returns a filled
 * binding or throws NullPointerException naming the first ID it could not find. The instance holds
 * only final references, so a replaced view tree needs a new binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogPatchSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Exposed as a RecyclerView; bind sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvPatchSignAmount;

  @NonNull
  public final TextView tvPatchSignCard;

  private DialogPatchSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm, @NonNull TextView tvDes,
      @NonNull TextView tvPatchSignAmount, @NonNull TextView tvPatchSignCard) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvPatchSignAmount = tvPatchSignAmount;
    this.tvPatchSignCard = tvPatchSignCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPatchSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPatchSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_patch_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPatchSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches only the children of rootView and their descendants, not
      // rootView itself.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_patch_sign_amount;
      TextView tvPatchSignAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPatchSignAmount == null) {
        break missingId;
      }

      id = R.id.tv_patch_sign_card;
      TextView tvPatchSignCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPatchSignCard == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; another root type fails here with ClassCastException.
      return new DialogPatchSignBinding((LinearLayout) rootView, ivClose, recyclerView, tvConfirm,
          tvDes, tvPatchSignAmount, tvPatchSignCard);
    }
    // The resource name, in package:type/entry form, makes the failing ID readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
