/*
 * Binds the view_md_tabview3 layout to typed fields. Both inflate overloads turn the layout into a
 * view tree and pass its root to bind. bind looks up nine required children by id and hands them,
 * with the root, to the private constructor. Every field is final and set once, so a binding
 * always reflects the tree it was built from. A layout that lacks any of those ids makes bind
 * throw a NullPointerException, so no partly filled binding is ever returned.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.MyListView;

/**
 * Holds the RelativeLayout root plus nine children. Instances come only from bind, because the
 * constructor is private.
 */
public final class ViewMdTabview3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final FacialView fvFacial;

  @NonNull
  public final ImageView ivFacial;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final MyListView listview;

  @NonNull
  public final RelativeLayout rlFacial;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendBg;

  @NonNull
  public final View vLine;

  private ViewMdTabview3Binding(@NonNull RelativeLayout rootView, @NonNull EditText etSend,
      @NonNull FacialView fvFacial, @NonNull ImageView ivFacial, @NonNull ImageView ivSend,
      @NonNull MyListView listview, @NonNull RelativeLayout rlFacial, @NonNull TextView tvSend,
      @NonNull TextView tvSendBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.etSend = etSend;
    this.fvFacial = fvFacial;
    this.ivFacial = ivFacial;
    this.ivSend = ivSend;
    this.listview = listview;
    this.rlFacial = rlFacial;
    this.tvSend = tvSend;
    this.tvSendBg = tvSendBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, typed more narrowly than View.
    return rootView;
  }

  @NonNull
  public static ViewMdTabview3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    // The caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMdTabview3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params here. Attaching is left to the explicit addView below, which keeps the
    // inflated root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.view_md_tabview3, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMdTabview3Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order and the first absent id stops the chain. For example, if both
      // et_send and v_line are missing, only et_send is reported.
      id = R.id.et_send;
      EditText etSend = ViewBindings.findChildViewById(rootView, id);
      if (etSend == null) {
        break missingId;
      }

      id = R.id.fv_facial;
      FacialView fvFacial = ViewBindings.findChildViewById(rootView, id);
      if (fvFacial == null) {
        break missingId;
      }

      id = R.id.iv_facial;
      ImageView ivFacial = ViewBindings.findChildViewById(rootView, id);
      if (ivFacial == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.listview;
      MyListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.rl_facial;
      RelativeLayout rlFacial = ViewBindings.findChildViewById(rootView, id);
      if (rlFacial == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_bg;
      TextView tvSendBg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, so a root of another type throws ClassCastException even
      // when every child was found.
      return new ViewMdTabview3Binding((RelativeLayout) rootView, etSend, fvFacial, ivFacial,
          ivSend, listview, rlFacial, tvSend, tvSendBg, vLine);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
