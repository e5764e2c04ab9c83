/*
 * Ties the activity_home_manga_more layout to typed references: inflate builds the view tree and
 * always hands its root to bind, which finds a title include, a no-data image, a list and a
 * request-error include by ID and keeps them in final fields. Both inflate overloads end in bind,
 * so every instance has passed the same checks. A missing child stops construction with a
 * NullPointerException naming that ID, and the root must be a RelativeLayout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityHomeMangaMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view found at ic_title in its own LayoutTitleBinding rather than keeping the raw
   * view.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityHomeMangaMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ImageView ivNoData, @NonNull ListView listview,
      @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivNoData = ivNoData;
    this.listview = listview;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root have no parent to
   * produce LayoutParams from, and the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityHomeMangaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMangaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies LayoutParams. Attaching is done
    // by hand below so that the inflated root, not the parent, reaches bind. With attachToParent
    // true and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_manga_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMangaMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      return new ActivityHomeMangaMoreBinding((RelativeLayout) rootView, binding_icTitle, ivNoData,
          listview, binding_viewRequestError);
    }
    // Names come back as package:type/entry, e.g. "com.soltetia.cartoon:id/listview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
