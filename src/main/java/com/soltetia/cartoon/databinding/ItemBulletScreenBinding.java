/*
 * Gives typed access to the item_bullet_screen layout, a LinearLayout root with a SimpleDraweeView
 * and a TextView. Inflation and binding form one chain. inflate builds the view tree, optionally
 * adds it to the parent and hands it to bind. bind looks up both children and throws a
 * NullPointerException naming the first one not found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ItemBulletScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvUserIcon;

  @NonNull
  public final TextView tvDes;

  private ItemBulletScreenBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvUserIcon, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.sdvUserIcon = sdvUserIcon;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBulletScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBulletScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. When attachToParent is true, the parent, which
    // must then be non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.item_bullet_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBulletScreenBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      // The lookup searches the root's descendants, not the root itself.
      id = R.id.sdv_user_icon;
      SimpleDraweeView sdvUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ItemBulletScreenBinding((LinearLayout) rootView, sdvUserIcon, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
