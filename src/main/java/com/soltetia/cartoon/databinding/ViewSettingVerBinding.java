/*
 * Binds the view_setting_ver layout, a RelativeLayout root with an ImageView and a TextView. bind
 * looks both up by id and builds the binding only when both exist; otherwise it throws, naming the
 * first one missing.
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

public final class ViewSettingVerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconLogo;

  @NonNull
  public final TextView tvVer;

  private ViewSettingVerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconLogo, @NonNull TextView tvVer) {
    this.rootView = rootView;
    this.ivIconLogo = ivIconLogo;
    this.tvVer = tvVer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The inflated root is returned for bind, and
    // attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_setting_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingVerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_icon_logo;
      ImageView ivIconLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLogo == null) {
        break missingId;
      }

      // Checked second, so when both children are absent only the ImageView's id is reported.
      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ViewSettingVerBinding((RelativeLayout) rootView, ivIconLogo, tvVer);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
