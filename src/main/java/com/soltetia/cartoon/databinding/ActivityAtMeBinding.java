/*
 * Binds the activity_at_me layout to typed fields: an EditText, a FacialView, four ImageViews, a
 * ListView, a SwipeRefreshLayout, a TextView, a RelativeLayout and a plain View, plus the included
 * title view wrapped in its own LayoutTitleBinding. Callers either inflate through one of the
 * inflate methods or call bind on a view that already holds the layout. bind looks up all twelve
 * ids in a fixed order and builds the binding only when each one is found. The first absent id is
 * named in a NullPointerException.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.FacialView;

public final class ActivityAtMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final FacialView fvFacial;

  /**
   * Not a view but a separate binding built from the included view with id ic_title; the children
   * of that layout are reached through its fields.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivFacial;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout rlFacial;

  @NonNull
  public final SwipeRefreshLayout srlContent;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying the v_bg id.
   */
  @NonNull
  public final View vBg;

  /**
   * The four ImageView parameters sit side by side, so bind must pass them in exactly this order.
   * A swap would still compile but would silently wire the wrong views to the fields.
   */
  private ActivityAtMeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSend,
      @NonNull FacialView fvFacial, @NonNull LayoutTitleBinding icTitle,
      @NonNull ImageView ivFacial, @NonNull ImageView ivNoData, @NonNull ImageView ivPic,
      @NonNull ImageView ivSend, @NonNull ListView listview, @NonNull RelativeLayout rlFacial,
      @NonNull SwipeRefreshLayout srlContent, @NonNull TextView tvSend, @NonNull View vBg) {
    this.rootView = rootView;
    this.etSend = etSend;
    this.fvFacial = fvFacial;
    this.icTitle = icTitle;
    this.ivFacial = ivFacial;
    this.ivNoData = ivNoData;
    this.ivPic = ivPic;
    this.ivSend = ivSend;
    this.listview = listview;
    this.rlFacial = rlFacial;
    this.srlContent = srlContent;
    this.tvSend = tvSend;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_at_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. For example, if iv_pic (the sixth lookup) and tv_send were
      // both absent, the block would stop at iv_pic, the message would name it, and tv_send would
      // never be searched for.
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

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title view is bound before iv_facial and the later ids are checked, so an error inside
      // the title layout is raised first.
      LayoutTitleBinding bindingIcTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_facial;
      ImageView ivFacial = ViewBindings.findChildViewById(rootView, id);
      if (ivFacial == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.rl_facial;
      RelativeLayout rlFacial = ViewBindings.findChildViewById(rootView, id);
      if (rlFacial == null) {
        break missingId;
      }

      id = R.id.srl_content;
      SwipeRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new ActivityAtMeBinding((RelativeLayout) rootView, etSend, fvFacial, bindingIcTitle,
          ivFacial, ivNoData, ivPic, ivSend, listview, rlFacial, srlContent, tvSend, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
