/*
 * Binds a ConstraintLayout-rooted screen with a Group, an included title layout, an image view, a
 * RecyclerView, three text views and a plain background view. inflate produces the tree, and bind
 * resolves the eight children in a fixed order. The include's root is wrapped in
 * IncludeTitleBinding before the remaining lookups. The instance is built only when every lookup
 * succeeds; otherwise a NullPointerException names the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityUiModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references as one unit.
   */
  @NonNull
  public final Group groupSystem;

  /**
   * Nested binding for the included title layout; its children are reached through this field.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivFollowSystemMode;

  @NonNull
  public final RecyclerView modeList;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvSystemBehavior;

  @NonNull
  public final TextView tvSystemSupportDesc;

  @NonNull
  public final View viewTopBg;

  private ActivityUiModeBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupSystem,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ImageView ivFollowSystemMode,
      @NonNull RecyclerView modeList, @NonNull TextView tvManual,
      @NonNull TextView tvSystemBehavior, @NonNull TextView tvSystemSupportDesc,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.groupSystem = groupSystem;
    this.includeTitle = includeTitle;
    this.ivFollowSystemMode = ivFollowSystemMode;
    this.modeList = modeList;
    this.tvManual = tvManual;
    this.tvSystemBehavior = tvSystemBehavior;
    this.tvSystemSupportDesc = tvSystemSupportDesc;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_ui_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiModeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The eight lookups run in the listed order, and the block is left at the first null result.
    // Later ids are skipped, and so is the title binding when the failure comes before it.
    missingId: {
      id = R.id.group_system;
      Group groupSystem = ViewBindings.findChildViewById(rootView, id);
      if (groupSystem == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Wrapping happens right after the include is found, before the five later lookups.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_followSystemMode;
      ImageView ivFollowSystemMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSystemMode == null) {
        break missingId;
      }

      id = R.id.modeList;
      RecyclerView modeList = ViewBindings.findChildViewById(rootView, id);
      if (modeList == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_system_behavior;
      TextView tvSystemBehavior = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemBehavior == null) {
        break missingId;
      }

      id = R.id.tv_system_support_desc;
      TextView tvSystemSupportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSupportDesc == null) {
        break missingId;
      }

      id = R.id.view_topBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityUiModeBinding((ConstraintLayout) rootView, groupSystem,
          binding_includeTitle, ivFollowSystemMode, modeList, tvManual, tvSystemBehavior,
          tvSystemSupportDesc, viewTopBg);
    }
    // Example: if view_topBg is absent, seven lookups and the title bind succeed. The break then
    // leaves id at R.id.view_topBg, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
