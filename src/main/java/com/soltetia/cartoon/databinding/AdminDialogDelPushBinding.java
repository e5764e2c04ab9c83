/*
 * Binds admin_dialog_del_push, a layout with a LinearLayout root, one EditText and three text
 * views, to final fields. Callers use an inflate overload, which builds the tree and calls bind,
 * or call bind on an existing root. bind finds every child once and throws naming the first absent
 * id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class AdminDialogDelPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so callers reach its editable text without a cast.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvTitle;

  private AdminDialogDelPushBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView tvCancel, @NonNull TextView tvDel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminDialogDelPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminDialogDelPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies layout parameters. The
    // addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.admin_dialog_del_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminDialogDelPushBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order is et_content, tv_cancel, tv_del, then tv_title. With tv_cancel and tv_title both
    // missing, the error names tv_cancel.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root; any other root throws ClassCastException.
      return new AdminDialogDelPushBinding((LinearLayout) rootView, etContent, tvCancel, tvDel,
          tvTitle);
    }
    // Only a break reaches here, leaving id at the failed lookup. Its resource name is appended to
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
