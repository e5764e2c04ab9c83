/*
 * Wraps the dialog_simple layout in a binding that exposes thirteen child views of a LinearLayout
 * root: three nested LinearLayouts, a ProgressBar, a ScrollView, six TextViews and two plain
 * Views. Both inflate overloads end in bind, which also serves as the entry point for a view tree
 * inflated elsewhere. bind checks the children one at a time, in the order the fields are
 * declared. It either returns a fully populated binding or throws, so code holding an instance
 * needs no null checks on these fields.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogSimpleBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ScrollView svInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvSubInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVLine;

  /**
   * vTitleLine and viewLine are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vTitleLine;

  @NonNull
  public final View viewLine;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private DialogSimpleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout llInfo,
      @NonNull ProgressBar pbLoading, @NonNull ScrollView svInfo, @NonNull TextView tvInfo,
      @NonNull TextView tvLeftBtn, @NonNull TextView tvRightBtn, @NonNull TextView tvSubInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvVLine, @NonNull View vTitleLine,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.layout = layout;
    this.llBtnLayout = llBtnLayout;
    this.llInfo = llInfo;
    this.pbLoading = pbLoading;
    this.svInfo = svInfo;
    this.tvInfo = tvInfo;
    this.tvLeftBtn = tvLeftBtn;
    this.tvRightBtn = tvRightBtn;
    this.tvSubInfo = tvSubInfo;
    this.tvTitle = tvTitle;
    this.tvVLine = tvVLine;
    this.vTitleLine = vTitleLine;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root are not applied, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If it were, it would return the parent instead of the
    // inflated root, and bind could not use that.
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the same error path below; only the
    // return inside the block skips that path.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sv_info;
      ScrollView svInfo = ViewBindings.findChildViewById(rootView, id);
      if (svInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_sub_info;
      TextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_v_line;
      TextView tvVLine = ViewBindings.findChildViewById(rootView, id);
      if (tvVLine == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogSimpleBinding((LinearLayout) rootView, layout, llBtnLayout, llInfo,
          pbLoading, svInfo, tvInfo, tvLeftBtn, tvRightBtn, tvSubInfo, tvTitle, tvVLine, vTitleLine,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
