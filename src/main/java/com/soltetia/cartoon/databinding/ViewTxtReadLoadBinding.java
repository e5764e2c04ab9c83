/*
 * Binds a RelativeLayout-rooted loading layout and exposes its one required TextView,
 * tvLoadContent. inflate builds the tree and bind finds the child by id, then casts the root to
 * RelativeLayout. If the child is not found, bind throws with its resource name.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewTxtReadLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLoadContent;

  private ViewTxtReadLoadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLoadContent) {
    this.rootView = rootView;
    this.tvLoadContent = tvLoadContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTxtReadLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTxtReadLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than the
    // parent; the optional addView follows.
    View root = inflater.inflate(R.layout.view_txt_read_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTxtReadLoadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure path after the block can report which view was
      // missing.
      id = R.id.tv_load_content;
      TextView tvLoadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadContent == null) {
        break missingId;
      }

      return new ViewTxtReadLoadBinding((RelativeLayout) rootView, tvLoadContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
