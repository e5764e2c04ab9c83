/*
 * Wraps the item_column_manga layout, a RelativeLayout root around one VerticalMangaView, so
 * callers can hold the manga view directly. bind checks that single child and throws a
 * NullPointerException with its resource name if it is absent. Otherwise bind returns the binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.VerticalMangaView;

public final class ItemColumnMangaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerticalMangaView mangaview;

  private ItemColumnMangaBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalMangaView mangaview) {
    this.rootView = rootView;
    this.mangaview = mangaview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColumnMangaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColumnMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. A true attachToParent then calls addView on the
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_column_manga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColumnMangaBinding bind(@NonNull View rootView) {
    // The search covers the root's descendants, so the VerticalMangaView must sit below the
    // RelativeLayout rather than be the root.
    VerticalMangaView mangaview = ViewBindings.findChildViewById(rootView, R.id.mangaview);
    if (mangaview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mangaview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout for this cast, or it throws ClassCastException.
    return new ItemColumnMangaBinding((RelativeLayout) rootView, mangaview);
  }
}
