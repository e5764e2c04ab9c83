/*
 * Binds the topic-section layout, whose LinearLayout root holds a single RecyclerView. inflate
 * builds the view tree and passes it to bind, which fetches the RecyclerView by id and throws if
 * it is absent. Callers reach the list through recyclerTopicSection and the container through
 * getRoot.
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
 * A view Binding class for layout: fragment_txt_home_topic_section.xml
 */
public final class FragmentTxtHomeTopicSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerTopicSection;

  private FragmentTxtHomeTopicSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerTopicSection) {
    this.rootView = rootView;
    this.recyclerTopicSection = recyclerTopicSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeTopicSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no layout params come from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeTopicSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is this layout's own top view. Passing parent
    // only lets its layout params apply.
    View root = inflater.inflate(R.layout.fragment_txt_home_topic_section, parent, false);
    // A true flag with a null parent fails here, on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeTopicSectionBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child, so this block can break at most once, straight to the
    // throw.
    missingId: {
      id = R.id.recycler_topic_section;
      RecyclerView recyclerTopicSection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopicSection == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTxtHomeTopicSectionBinding((LinearLayout) rootView, recyclerTopicSection);
    }
    // Builds the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
