/*
 * Binds the topic-section item layout: a LinearLayout root holding one SimpleDraweeView cover.
 * inflate creates the views and calls bind, which looks up the cover by id. bind returns a binding
 * only when the cover is present and throws NullPointerException naming the id when it is not.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

/**
 * A view Binding class for layout: fragment_txt_home_topic_section_item.xml
 */
public final class FragmentTxtHomeTopicSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivTopicSectionCover;

  private FragmentTxtHomeTopicSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivTopicSectionCover) {
    this.rootView = rootView;
    this.ivTopicSectionCover = ivTopicSectionCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeTopicSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeTopicSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the item itself. The parent
    // argument only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_txt_home_topic_section_item, parent, false);
    // Attaching happens here instead, and it needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeTopicSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and leads to the error path below.
    missingId: {
      id = R.id.iv_topic_section_cover;
      SimpleDraweeView ivTopicSectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicSectionCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new FragmentTxtHomeTopicSectionItemBinding((LinearLayout) rootView,
          ivTopicSectionCover);
    }
    // Converts the missing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
