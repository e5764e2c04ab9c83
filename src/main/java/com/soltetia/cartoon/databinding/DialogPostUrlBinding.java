/*
 * Binds the views of the dialog_post_url layout, whose root is a RelativeLayout, to typed fields.
 * The inflate methods create the layout and hand its root to bind, or bind can be called on an
 * existing hierarchy. bind looks up every child id in order and builds the instance through the
 * private constructor only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id. No child view here is optional, so every field
 * is non-null once binding succeeds.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogPostUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPostUrl;

  @NonNull
  public final EditText etPostUrl;

  @NonNull
  public final EditText etPostUrlTitle;

  @NonNull
  public final LinearLayout llPostUrl;

  @NonNull
  public final LinearLayout llPostUrlTitle;

  @NonNull
  public final LinearLayout llUrlOpen;

  @NonNull
  public final Spinner spUrlOpen;

  @NonNull
  public final TextView tvPostUrl;

  @NonNull
  public final TextView tvPostUrlTitle;

  @NonNull
  public final TextView tvUrlOpen;

  /**
   * Private, so only bind creates instances, and it passes each argument only after its null
   * check.
   */
  private DialogPostUrlBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPostUrl,
      @NonNull EditText etPostUrl, @NonNull EditText etPostUrlTitle, @NonNull LinearLayout llPostUrl,
      @NonNull LinearLayout llPostUrlTitle, @NonNull LinearLayout llUrlOpen,
      @NonNull Spinner spUrlOpen, @NonNull TextView tvPostUrl, @NonNull TextView tvPostUrlTitle,
      @NonNull TextView tvUrlOpen) {
    this.rootView = rootView;
    this.btnPostUrl = btnPostUrl;
    this.etPostUrl = etPostUrl;
    this.etPostUrlTitle = etPostUrlTitle;
    this.llPostUrl = llPostUrl;
    this.llPostUrlTitle = llPostUrlTitle;
    this.llUrlOpen = llUrlOpen;
    this.spUrlOpen = spUrlOpen;
    this.tvPostUrl = tvPostUrl;
    this.tvPostUrlTitle = tvPostUrlTitle;
    this.tvUrlOpen = tvUrlOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, which bind needs. A true
    // attachToParent then requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_post_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostUrlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if et_post_url_title is missing, id is R.id.et_post_url_title at the break, and
    // the later lookups never run.
    missingId: {
      id = R.id.btn_post_url;
      Button btnPostUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnPostUrl == null) {
        break missingId;
      }

      id = R.id.et_post_url;
      EditText etPostUrl = ViewBindings.findChildViewById(rootView, id);
      if (etPostUrl == null) {
        break missingId;
      }

      id = R.id.et_post_url_title;
      EditText etPostUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPostUrlTitle == null) {
        break missingId;
      }

      id = R.id.ll_post_url;
      LinearLayout llPostUrl = ViewBindings.findChildViewById(rootView, id);
      if (llPostUrl == null) {
        break missingId;
      }

      id = R.id.ll_post_url_title;
      LinearLayout llPostUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPostUrlTitle == null) {
        break missingId;
      }

      id = R.id.ll_url_open;
      LinearLayout llUrlOpen = ViewBindings.findChildViewById(rootView, id);
      if (llUrlOpen == null) {
        break missingId;
      }

      id = R.id.sp_url_open;
      Spinner spUrlOpen = ViewBindings.findChildViewById(rootView, id);
      if (spUrlOpen == null) {
        break missingId;
      }

      id = R.id.tv_post_url;
      TextView tvPostUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvPostUrl == null) {
        break missingId;
      }

      id = R.id.tv_post_url_title;
      TextView tvPostUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostUrlTitle == null) {
        break missingId;
      }

      id = R.id.tv_url_open;
      TextView tvUrlOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlOpen == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; a root of any other type throws
      // ClassCastException.
      return new DialogPostUrlBinding((RelativeLayout) rootView, btnPostUrl, etPostUrl,
          etPostUrlTitle, llPostUrl, llPostUrlTitle, llUrlOpen, spUrlOpen, tvPostUrl, tvPostUrlTitle,
          tvUrlOpen);
    }
    // Reached only by a break, so the message carries the full resource name of the first missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
