/*
 * Inflates or wraps the notification layout and exposes its image, progress bar and two text views
 * as typed fields. Callers either go through inflate, which builds the view tree from
 * R.layout.notification and then delegates to bind, or call bind directly on a tree that is
 * already inflated. bind resolves every child by ID before the constructor runs, so an instance
 * exists only when all four views were found; otherwise it throws. The fields are final and set
 * once, so a binding keeps pointing at the same views for its whole lifetime.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final ProgressBar notificationProgressbar;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView progress;

  private NotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationImage, @NonNull ProgressBar notificationProgressbar,
      @NonNull TextView notificationTitle, @NonNull TextView progress) {
    this.rootView = rootView;
    this.notificationImage = notificationImage;
    this.notificationProgressbar = notificationProgressbar;
    this.notificationTitle = notificationTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters match the container's type;
    // attaching is always left to the addView call below. A true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first view not found.
    int id;
    // Lookups run in field order, so with several IDs absent the message names the earliest, e.g.
    // "com.soltetia.cartoon:id/notification_image".
    missingId: {
      id = R.id.notification_image;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_progressbar;
      ProgressBar notificationProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationProgressbar == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NotificationBinding((RelativeLayout) rootView, notificationImage,
          notificationProgressbar, notificationTitle, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
