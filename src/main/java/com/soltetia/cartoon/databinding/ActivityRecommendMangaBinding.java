/*
 * Typed view references for activity_recommend_manga. bind looks up the RecyclerView first, then
 * the title include, which it wraps in LayoutTitleBinding. A missing view throws
 * NullPointerException naming its resource. Instances come only through bind, since the
 * constructor is private.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.activity_recommend_manga. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ActivityRecommendMangaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding for the included title layout rather than its root View.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  private ActivityRecommendMangaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutTitleBinding rlTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendMangaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is added afterwards so bind always gets the
    // inflated root. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recommend_manga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendMangaBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The list is checked first, so if both views are missing the error names recycler_view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Views missing inside the include throw from LayoutTitleBinding.bind.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRecommendMangaBinding((LinearLayout) rootView,
          recyclerView, binding_rlTitle);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
