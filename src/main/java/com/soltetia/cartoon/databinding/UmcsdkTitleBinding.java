/*
 * Binds the umcsdk_title layout, whose LinearLayout root holds a RelativeLayout, a plain View, two
 * TextViews and a Button, all required. inflate produces the view tree and hands it to bind. bind
 * fetches the five children by id one after another, and the first null lookup jumps straight to
 * the exception, so construction happens only when all five exist.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class UmcsdkTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout umcsdkLoginHead;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View umcsdkTitleLine;

  @NonNull
  public final TextView umcsdkTitleNameText;

  @NonNull
  public final Button umcsdkTitleReturnButton;

  @NonNull
  public final TextView umcsdkTitleSwitchButton;

  private UmcsdkTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout umcsdkLoginHead, @NonNull View umcsdkTitleLine,
      @NonNull TextView umcsdkTitleNameText, @NonNull Button umcsdkTitleReturnButton,
      @NonNull TextView umcsdkTitleSwitchButton) {
    this.rootView = rootView;
    this.umcsdkLoginHead = umcsdkLoginHead;
    this.umcsdkTitleLine = umcsdkTitleLine;
    this.umcsdkTitleNameText = umcsdkTitleNameText;
    this.umcsdkTitleReturnButton = umcsdkTitleReturnButton;
    this.umcsdkTitleSwitchButton = umcsdkTitleSwitchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmcsdkTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmcsdkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.umcsdk_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmcsdkTitleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.umcsdk_login_head;
      // findChildViewById is generic, so the expected type comes from the variable. A view with
      // this id but of another class fails with ClassCastException rather than the missing-id
      // exception.
      RelativeLayout umcsdkLoginHead = ViewBindings.findChildViewById(rootView, id);
      if (umcsdkLoginHead == null) {
        break missingId;
      }

      id = R.id.umcsdk_title_line;
      View umcsdkTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (umcsdkTitleLine == null) {
        break missingId;
      }

      id = R.id.umcsdk_title_name_text;
      TextView umcsdkTitleNameText = ViewBindings.findChildViewById(rootView, id);
      if (umcsdkTitleNameText == null) {
        break missingId;
      }

      id = R.id.umcsdk_title_return_button;
      // Declared as Button, while the switch control below is a TextView; the layout must use the
      // matching class for each id.
      Button umcsdkTitleReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (umcsdkTitleReturnButton == null) {
        break missingId;
      }

      id = R.id.umcsdk_title_switch_button;
      TextView umcsdkTitleSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (umcsdkTitleSwitchButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, only after all five lookups succeed.
      return new UmcsdkTitleBinding((LinearLayout) rootView, umcsdkLoginHead, umcsdkTitleLine,
          umcsdkTitleNameText, umcsdkTitleReturnButton, umcsdkTitleSwitchButton);
    }
    // For example, if the layout has the head but lacks umcsdk_title_line, id equals
    // R.id.umcsdk_title_line here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
