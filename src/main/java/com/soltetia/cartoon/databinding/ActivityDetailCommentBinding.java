/*
 * Typed view references for activity_detail_comment. bind finds the title include and the comment
 * view by id, wrapping the include in LayoutTitleBinding. It throws on the first missing view,
 * naming its resource. The constructor is private, so instances come only through bind.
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
import com.soltetia.cartoon.common.view.MangaDetailCommentView;

/**
 * Holds typed references to the views of R.layout.activity_detail_comment. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ActivityDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included title layout rather than its root View.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final MangaDetailCommentView viewComment;

  private ActivityDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding rlTitle, @NonNull MangaDetailCommentView viewComment) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are inflated without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets bind receive the new root
    // either way. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailCommentBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // A view missing inside the title include throws from LayoutTitleBinding.bind, before the
      // comment view is checked.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.view_comment;
      MangaDetailCommentView viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDetailCommentBinding((LinearLayout) rootView,
          binding_rlTitle, viewComment);
    }
    // Only the first id that failed in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
