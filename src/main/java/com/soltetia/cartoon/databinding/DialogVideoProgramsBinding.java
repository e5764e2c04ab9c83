/*
 * Binds dialog_video_programs: a SlidingTabLayout tab strip, two text views and a ViewPager2 under
 * a LinearLayout root. inflate produces the views, and bind collects them by id in order and fails
 * on the first absent one, giving its resource name. Nothing here links the tab strip to the
 * pager; that pairing is left to the code that uses this binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.tablayout.SlidingTabLayout;

/**
 * Holds typed references to the views of R.layout.dialog_video_programs. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class DialogVideoProgramsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvProgramCount;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogVideoProgramsBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvProgramCount,
      @NonNull TextView tvUpdate, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvProgramCount = tvProgramCount;
    this.tvUpdate = tvUpdate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. parent only lends layout params
    // unless attachToParent asks for the addView below, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_video_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoProgramsBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Custom views such as SlidingTabLayout go through the same generic lookup. Assigning the
    // result to a SlidingTabLayout variable casts it, so a view with this id but of another type
    // throws ClassCastException.
    missingId: {
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_program_count;
      TextView tvProgramCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramCount == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new DialogVideoProgramsBinding((LinearLayout) rootView,
          tabLayout, tvProgramCount, tvUpdate, viewPager);
    }
    // Example: if tv_update is missing but tab_layout and tv_program_count exist, id ends as
    // R.id.tv_update and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
