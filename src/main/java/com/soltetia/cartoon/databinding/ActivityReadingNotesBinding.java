/*
 * Binds the activity_reading_notes layout, a RelativeLayout root holding one custom view-pager
 * view. inflate builds the layout and hands the root to bind. bind finds that view by its
 * rc_viewpager id and stores it, or throws with the resource name when it is missing.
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
import com.soltetia.cartoon.common.view.ReadCodeViewPagerWithHeadView;

public final class ActivityReadingNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom class, so the view with this id must be that class or a subclass;
   * otherwise the assignment of the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final ReadCodeViewPagerWithHeadView rcViewpager;

  private ActivityReadingNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull ReadCodeViewPagerWithHeadView rcViewpager) {
    this.rootView = rootView;
    this.rcViewpager = rcViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reading_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      id = R.id.rc_viewpager;
      ReadCodeViewPagerWithHeadView rcViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rcViewpager == null) {
        break missingId;
      }

      return new ActivityReadingNotesBinding((RelativeLayout) rootView, rcViewpager);
    }
    // Reached only through the break, so id always holds R.id.rc_viewpager here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
