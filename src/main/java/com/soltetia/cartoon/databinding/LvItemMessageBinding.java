/*
 * Wraps one list-item layout whose root is a RelativeLayout and exposes eight of its views as
 * public final fields: one image, three plain Views and four text views. Either inflate overload
 * builds the hierarchy and then calls bind. bind fetches each id in turn and stops at the first
 * that is absent, throwing with that id's name. When all eight are found, it returns a binding
 * that just holds these references.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvItemMessageBinding implements ViewBinding {
  /**
   * Root passed to bind, reached through getRoot and not changed afterwards.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHead;

  /**
   * lineAll, lineBottom and lineHalf are each plain Views, so any view class with the matching id
   * satisfies bind.
   */
  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvTime;

  /**
   * Private constructor; bind is the only path, and it calls this only when no lookup returned
   * null.
   */
  private LvItemMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHead,
      @NonNull View lineAll, @NonNull View lineBottom, @NonNull View lineHalf,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvRedPoint,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.lineAll = lineAll;
    this.lineBottom = lineBottom;
    this.lineHalf = lineHalf;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvRedPoint = tvRedPoint;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static LvItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.lv_item_message, parent, false);
    // A true flag with a null parent throws from addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Suitable for a view already inflated from this layout; ids are searched among rootView's
   * children and their subtrees.
   */
  @NonNull
  public static LvItemMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // With several ids absent, the exception names the earliest in this sequence: ivHead first,
      // then the three lines, then the four text views.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_half;
      View lineHalf = ViewBindings.findChildViewById(rootView, id);
      if (lineHalf == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only here, after all eight checks have passed.
      return new LvItemMessageBinding((RelativeLayout) rootView, ivHead, lineAll, lineBottom,
          lineHalf, tvContent, tvName, tvRedPoint, tvTime);
    }
    // Builds the message from the resource name of whichever id caused the break, so a log shows
    // the view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
