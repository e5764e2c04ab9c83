/*
 * Keeps typed references to the views of the activity_member_privilege layout so callers need no
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, and
 * bind can also be called on a tree that is already inflated. bind finds each required child by id
 * in a fixed order, wraps the included title view in its own binding and calls the private
 * constructor. If a child is missing, binding stops with an exception naming that id, so a
 * returned instance has every field set.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;

public final class ActivityMemberPrivilegeBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to ConstraintLayout; getRoot returns it, for example for
   * setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Nested binding built from the included view, so the included layout's own children are reached
   * through it and not as direct fields here.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivToLeft;

  @NonNull
  public final ImageView ivToRight;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that each
   * argument is present.
   */
  private ActivityMemberPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull IncludeTitleBinding includeTitle,
      @NonNull ImageView ivToLeft, @NonNull ImageView ivToRight, @NonNull TextView tvIndex,
      @NonNull TextView tvRenewal, @NonNull ImageView userAvatar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.includeTitle = includeTitle;
    this.ivToLeft = ivToLeft;
    this.ivToRight = ivToRight;
    this.tvIndex = tvIndex;
    this.tvRenewal = tvRenewal;
    this.userAvatar = userAvatar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to be resolved against, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root and not the parent; a non-null
    // parent still supplies the layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_member_privilege, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so
    // attachToParent needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberPrivilegeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if cl_bottom is found but include_title is not, the message names include_title and
    // the later ids are never checked.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      // The lookup searches the children of rootView and their descendants, so rootView's own id
      // is never matched.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // This runs only after the included view is found, and it can throw on its own if the
      // included layout lacks one of its required views.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_toLeft;
      ImageView ivToLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToLeft == null) {
        break missingId;
      }

      id = R.id.iv_toRight;
      ImageView ivToRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToRight == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityMemberPrivilegeBinding((ConstraintLayout) rootView, clBottom,
          binding_includeTitle, ivToLeft, ivToRight, tvIndex, tvRenewal, userAvatar, viewPager);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
