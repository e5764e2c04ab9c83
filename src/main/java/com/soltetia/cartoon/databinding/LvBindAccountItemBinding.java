/*
 * Binds the lv_bind_account_item layout, whose RelativeLayout root holds a logo image, a switch
 * image, two divider views and a name label. inflate builds the tree from the resource and always
 * finishes through bind, which looks up the five children by id and either builds the object or
 * throws naming the first one that is absent.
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

public final class LvBindAccountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final View line;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final TextView tvLogoName;

  private LvBindAccountItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSwitch, @NonNull View line, @NonNull View lineHalf,
      @NonNull TextView tvLogoName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivSwitch = ivSwitch;
    this.line = line;
    this.lineHalf = lineHalf;
    this.tvLogoName = tvLogoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvBindAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvBindAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.lv_bind_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvBindAccountItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    // The id variable tracks the current lookup, so the throw after the block can name whichever
    // child broke out.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // Here the field name repeats the resource id exactly, so line maps to R.id.line and
      // lineHalf to R.id.line_half.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_half;
      View lineHalf = ViewBindings.findChildViewById(rootView, id);
      if (lineHalf == null) {
        break missingId;
      }

      id = R.id.tv_logo_name;
      TextView tvLogoName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoName == null) {
        break missingId;
      }

      // Needs every lookup above to succeed; a non-RelativeLayout root throws ClassCastException
      // at this cast.
      return new LvBindAccountItemBinding((RelativeLayout) rootView, ivLogo, ivSwitch, line,
          lineHalf, tvLogoName);
    }
    // Example: with iv_logo and iv_switch present but line absent, id still holds R.id.line and
    // that resource name is the one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
