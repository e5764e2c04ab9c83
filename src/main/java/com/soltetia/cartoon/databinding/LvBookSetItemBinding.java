/*
 * Binds the lv_book_set_item layout, a LinearLayout root with one VerticalMangaView child. inflate
 * builds the tree from the resource and passes it to bind, which finds that child by id and
 * returns a binding holding it, or throws if it is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.VerticalMangaView;

public final class LvBookSetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalMangaView mangaview;

  private LvBookSetItemBinding(@NonNull LinearLayout rootView, @NonNull VerticalMangaView mangaview) {
    this.rootView = rootView;
    this.mangaview = mangaview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvBookSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvBookSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lv_book_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvBookSetItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.mangaview;
      // The sole lookup; a view of another type under R.id.mangaview throws ClassCastException
      // here rather than the missing-view error.
      VerticalMangaView mangaview = ViewBindings.findChildViewById(rootView, id);
      if (mangaview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LvBookSetItemBinding((LinearLayout) rootView, mangaview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
