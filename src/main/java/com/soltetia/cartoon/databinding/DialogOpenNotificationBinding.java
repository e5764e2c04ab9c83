/*
 * Binds the open notification dialog layout, a ConstraintLayout root with two images, a Space,
 * four text views and a plain View, to typed final fields. inflate builds the tree and passes it
 * to bind, which can also take a tree built elsewhere. bind looks up the eight children in field
 * order and throws at the first one absent, naming its resource, so a returned binding always has
 * every field set.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

@SuppressWarnings("all")
public final class DialogOpenNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  /**
   * Bound as android.widget.Space, so the view under space_bottom must be a Space or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvOpenNotification;

  @NonNull
  public final TextView tvOpenNotificationDesc1;

  @NonNull
  public final TextView tvOpenNotificationDesc2;

  @NonNull
  public final TextView tvOpenTitle;

  /**
   * Typed as plain View, so any view type under view_bg binds without a cast failure; callers who
   * need a subtype must cast it themselves.
   */
  @NonNull
  public final View viewBg;

  private DialogOpenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivHead, @NonNull Space spaceBottom,
      @NonNull TextView tvOpenNotification, @NonNull TextView tvOpenNotificationDesc1,
      @NonNull TextView tvOpenNotificationDesc2, @NonNull TextView tvOpenTitle,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.spaceBottom = spaceBottom;
    this.tvOpenNotification = tvOpenNotification;
    this.tvOpenNotificationDesc1 = tvOpenNotificationDesc1;
    this.tvOpenNotificationDesc2 = tvOpenNotificationDesc2;
    this.tvOpenTitle = tvOpenTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params without attaching; attachment follows only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break leaves the absent child's ID behind; for
    // example, if space_bottom is missing, the two image checks pass, the third breaks, and the
    // message names space_bottom.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      TextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_desc1;
      TextView tvOpenNotificationDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotificationDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_desc2;
      TextView tvOpenNotificationDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotificationDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_open_title;
      TextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Arguments are positional, and four TextViews sit next to each other, so their order must
      // match the constructor's parameters or they silently land in the wrong fields; the root
      // cast throws if the root is not a ConstraintLayout.
      return new DialogOpenNotificationBinding((ConstraintLayout) rootView, ivClose, ivHead,
          spaceBottom, tvOpenNotification, tvOpenNotificationDesc1, tvOpenNotificationDesc2,
          tvOpenTitle, viewBg);
    }
    // Converts the numeric ID to its resource name so the message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
