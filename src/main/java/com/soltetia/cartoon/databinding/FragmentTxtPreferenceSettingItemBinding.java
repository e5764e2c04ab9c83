/*
 * Binds a preference-setting item whose LinearLayout root contains one TextView, exposed as
 * tvName. Both inflate paths end in bind, which finds that TextView by id and either returns the
 * binding or throws NullPointerException naming the id.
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

import com.soltetia.cartoon.R;

/**
 * A view Binding class for layout: fragment_txt_preference_setting_item.xml
 */
public final class FragmentTxtPreferenceSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private FragmentTxtPreferenceSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtPreferenceSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container supplies layout params, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtPreferenceSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the item root comes back. A given parent contributes
    // only its layout params.
    View root = inflater.inflate(R.layout.fragment_txt_preference_setting_item, parent, false);
    // When true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtPreferenceSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // The single null check breaks from this block to the throw, so no binding is built with a
    // missing view.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentTxtPreferenceSettingItemBinding((LinearLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
