/*
 * Gives typed references to the views of the activity_feedback layout and its RelativeLayout root.
 * The inflate overloads inflate the layout and pass the root to bind, and bind can also be called
 * on an existing root. bind resolves each required id in a fixed order and builds the object only
 * if all are present. Otherwise it throws with the first missing id's resource name. One entry,
 * the included title view, is not kept as a raw view but wrapped in its own LayoutTitleBinding
 * during the same pass.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContactContent;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RelativeLayout flPic;

  /**
   * Holds the binding built from the included title view instead of the view itself, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlLayout2;

  @NonNull
  public final TextView tvFeedSize;

  @NonNull
  public final TextView tvFeedbackContact;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPicCount;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContactContent, @NonNull EditText etContent, @NonNull RelativeLayout flPic,
      @NonNull LayoutTitleBinding icTitle, @NonNull View line0, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull RelativeLayout rlLayout,
      @NonNull RelativeLayout rlLayout2, @NonNull TextView tvFeedSize,
      @NonNull TextView tvFeedbackContact, @NonNull TextView tvFeedbackContent,
      @NonNull TextView tvPic, @NonNull TextView tvPicCount) {
    this.rootView = rootView;
    this.etContactContent = etContactContent;
    this.etContent = etContent;
    this.flPic = flPic;
    this.icTitle = icTitle;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.rlLayout = rlLayout;
    this.rlLayout2 = rlLayout2;
    this.tvFeedSize = tvFeedSize;
    this.tvFeedbackContact = tvFeedbackContact;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvPic = tvPic;
    this.tvPicCount = tvPicCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the parent for LayoutParams but never attaches here, so inflate returns the layout
    // root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so the code after the block always reports the view that
    // was not found; for example, a missing fl_pic exits at the third check.
    missingId: {
      id = R.id.et_contact_content;
      EditText etContactContent = ViewBindings.findChildViewById(rootView, id);
      if (etContactContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_pic;
      RelativeLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.ic_title;
      // Typed only as View because it is wrapped into a binding on the next line rather than
      // stored.
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, so any exception from LayoutTitleBinding.bind
      // surfaces before line0 and the later ids are checked.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rl_layout2;
      RelativeLayout rlLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_feed_size;
      TextView tvFeedSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedSize == null) {
        break missingId;
      }

      id = R.id.tv_feedback_contact;
      TextView tvFeedbackContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContact == null) {
        break missingId;
      }

      id = R.id.tv_feedback_content;
      TextView tvFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = ViewBindings.findChildViewById(rootView, id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      // Reached only when every lookup passed; rootView is cast to RelativeLayout here, so another
      // root type throws ClassCastException at this point.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, etContactContent, etContent,
          flPic, binding_icTitle, line0, line1, line2, line3, rlLayout, rlLayout2, tvFeedSize,
          tvFeedbackContact, tvFeedbackContent, tvPic, tvPicCount);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so callers of bind and inflate never receive a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
