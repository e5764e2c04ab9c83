/*
 * Binds the anonymous-sync screen's layout to typed fields, so callers reach its views without
 * looking them up. Both inflate overloads end in bind. bind finds each required child by id under
 * the root and wraps the two included sections in their own binding classes. Only then does it
 * call the private constructor, so every instance holds a full set of non-null views. If a
 * required view is absent, binding stops with a NullPointerException that names that view's
 * resource.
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

public final class ActivitySelfAnonymousSyncBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to RelativeLayout,
   * so a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnonymousSyncTop;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Holds the binding object for the included import section rather than a view; it is built from
   * the view found at ll_sync_import_layout.
   */
  @NonNull
  public final ActivitySelfAnonymousSyncImportLayoutBinding llSyncImportLayout;

  /**
   * Binding object for the included success section, built from the view found at
   * ll_sync_success_layout; that binding holds no child views of its own.
   */
  @NonNull
  public final ActivitySelfAnonymousSyncSuccessLayoutBinding llSyncSuccessLayout;

  @NonNull
  public final RelativeLayout rlBottomRoot;

  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvImportRegisteredAccount;

  private ActivitySelfAnonymousSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnonymousSyncTop, @NonNull ImageView ivLeft,
      @NonNull ActivitySelfAnonymousSyncImportLayoutBinding llSyncImportLayout,
      @NonNull ActivitySelfAnonymousSyncSuccessLayoutBinding llSyncSuccessLayout,
      @NonNull RelativeLayout rlBottomRoot, @NonNull RelativeLayout rlTitleRoot,
      @NonNull TextView tvComplete, @NonNull TextView tvImportRegisteredAccount) {
    this.rootView = rootView;
    this.ivAnonymousSyncTop = ivAnonymousSyncTop;
    this.ivLeft = ivLeft;
    this.llSyncImportLayout = llSyncImportLayout;
    this.llSyncSuccessLayout = llSyncSuccessLayout;
    this.rlBottomRoot = rlBottomRoot;
    this.rlTitleRoot = rlTitleRoot;
    this.tvComplete = tvComplete;
    this.tvImportRegisteredAccount = tvImportRegisteredAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfAnonymousSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only supplies layout
   * params; the view is added by hand only when attachToParent is true, and bind then runs on the
   * new root either way.
   */
  @NonNull
  public static ActivitySelfAnonymousSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_self_anonymous_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfAnonymousSyncBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // Checks run in the listed order, so with several views missing the message names only the
    // first one reached; for example, if iv_left and tv_complete are both absent, the exception
    // names iv_left.
    missingId: {
      id = R.id.iv_anonymous_sync_top;
      ImageView ivAnonymousSyncTop = ViewBindings.findChildViewById(rootView, id);
      if (ivAnonymousSyncTop == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_sync_import_layout;
      View llSyncImportLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSyncImportLayout == null) {
        break missingId;
      }
      // The nested binding is built here, so anything
      // ActivitySelfAnonymousSyncImportLayoutBinding.bind throws comes before the later ids of
      // this screen are checked.
      ActivitySelfAnonymousSyncImportLayoutBinding binding_llSyncImportLayout = ActivitySelfAnonymousSyncImportLayoutBinding.bind(llSyncImportLayout);

      id = R.id.ll_sync_success_layout;
      View llSyncSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSyncSuccessLayout == null) {
        break missingId;
      }
      ActivitySelfAnonymousSyncSuccessLayoutBinding binding_llSyncSuccessLayout = ActivitySelfAnonymousSyncSuccessLayoutBinding.bind(llSyncSuccessLayout);

      id = R.id.rl_bottom_root;
      RelativeLayout rlBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomRoot == null) {
        break missingId;
      }

      id = R.id.rl_title_root;
      RelativeLayout rlTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleRoot == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_import_registered_account;
      TextView tvImportRegisteredAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvImportRegisteredAccount == null) {
        break missingId;
      }

      return new ActivitySelfAnonymousSyncBinding((RelativeLayout) rootView, ivAnonymousSyncTop,
          ivLeft, binding_llSyncImportLayout, binding_llSyncSuccessLayout, rlBottomRoot,
          rlTitleRoot, tvComplete, tvImportRegisteredAccount);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
