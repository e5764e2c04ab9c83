/*
 * Gives typed access to the views of the frg_d_grade layout: a LinearLayout root, five plain
 * LinearLayouts, a confirm TextView, a title sub-binding and five FrgDGradeStartItemBinding
 * sub-bindings. inflate builds the layout from R.layout.frg_d_grade and passes its root to bind.
 * bind finds each required view by ID in a fixed order and wraps each included sub-layout in its
 * own binding. It then either returns a fully filled instance or throws with the name of the first
 * missing ID. All fields are final and are set once in the private constructor, so an instance
 * never holds a partial set of views.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class FrgDGradeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so the layout root must
   * be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the subtree with ID huafeng_layout. The same FrgDGradeStartItemBinding type is reused
   * for juqing, neihan, renshe and zonghe, and each instance is bound to its own subtree, so their
   * child views are distinct objects.
   */
  @NonNull
  public final FrgDGradeStartItemBinding huafengLayout;

  @NonNull
  public final FrgDGradeStartItemBinding juqingLayout;

  @NonNull
  public final LinearLayout llLayout1;

  @NonNull
  public final LinearLayout llLayout2;

  @NonNull
  public final LinearLayout llLayout3;

  @NonNull
  public final LinearLayout llLayout4;

  @NonNull
  public final LinearLayout llLayout5;

  @NonNull
  public final FrgDGradeStartItemBinding neihanLayout;

  @NonNull
  public final FrgDGradeStartItemBinding rensheLayout;

  /**
   * Built by TitleLayoutBinding.bind on the view with ID title_layout, not looked up as a plain
   * view.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final FrgDGradeStartItemBinding zongheLayout;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * twelve lookups have succeeded.
   */
  private FrgDGradeBinding(@NonNull LinearLayout rootView,
      @NonNull FrgDGradeStartItemBinding huafengLayout,
      @NonNull FrgDGradeStartItemBinding juqingLayout, @NonNull LinearLayout llLayout1,
      @NonNull LinearLayout llLayout2, @NonNull LinearLayout llLayout3,
      @NonNull LinearLayout llLayout4, @NonNull LinearLayout llLayout5,
      @NonNull FrgDGradeStartItemBinding neihanLayout,
      @NonNull FrgDGradeStartItemBinding rensheLayout, @NonNull TitleLayoutBinding titleLayout,
      @NonNull TextView tvConfirm, @NonNull FrgDGradeStartItemBinding zongheLayout) {
    this.rootView = rootView;
    this.huafengLayout = huafengLayout;
    this.juqingLayout = juqingLayout;
    this.llLayout1 = llLayout1;
    this.llLayout2 = llLayout2;
    this.llLayout3 = llLayout3;
    this.llLayout4 = llLayout4;
    this.llLayout5 = llLayout5;
    this.neihanLayout = neihanLayout;
    this.rensheLayout = rensheLayout;
    this.titleLayout = titleLayout;
    this.tvConfirm = tvConfirm;
    this.zongheLayout = zongheLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container. This is the same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FrgDGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so LayoutInflater returns the layout root
    // rather than the parent. A non-null parent still supplies layout params, and the add is done
    // separately below.
    View root = inflater.inflate(R.layout.frg_d_grade, parent, false);
    // attachToParent true needs a non-null parent, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDGradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup. A break out of this labeled block therefore
    // leaves id holding the first missing view, and views later in the order are never checked.
    missingId: {
      id = R.id.huafeng_layout;
      View huafengLayout = ViewBindings.findChildViewById(rootView, id);
      if (huafengLayout == null) {
        break missingId;
      }
      // The nested bind checks the sub-layout's own children and can throw its own missing-ID
      // error before the IDs below are looked at.
      FrgDGradeStartItemBinding binding_huafengLayout = FrgDGradeStartItemBinding.bind(huafengLayout);

      id = R.id.juqing_layout;
      View juqingLayout = ViewBindings.findChildViewById(rootView, id);
      if (juqingLayout == null) {
        break missingId;
      }
      FrgDGradeStartItemBinding binding_juqingLayout = FrgDGradeStartItemBinding.bind(juqingLayout);

      id = R.id.ll_layout1;
      LinearLayout llLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_layout2;
      LinearLayout llLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_layout3;
      LinearLayout llLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_layout4;
      LinearLayout llLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_layout5;
      LinearLayout llLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout5 == null) {
        break missingId;
      }

      id = R.id.neihan_layout;
      View neihanLayout = ViewBindings.findChildViewById(rootView, id);
      if (neihanLayout == null) {
        break missingId;
      }
      FrgDGradeStartItemBinding binding_neihanLayout = FrgDGradeStartItemBinding.bind(neihanLayout);

      id = R.id.renshe_layout;
      View rensheLayout = ViewBindings.findChildViewById(rootView, id);
      if (rensheLayout == null) {
        break missingId;
      }
      FrgDGradeStartItemBinding binding_rensheLayout = FrgDGradeStartItemBinding.bind(rensheLayout);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.zonghe_layout;
      View zongheLayout = ViewBindings.findChildViewById(rootView, id);
      if (zongheLayout == null) {
        break missingId;
      }
      FrgDGradeStartItemBinding binding_zongheLayout = FrgDGradeStartItemBinding.bind(zongheLayout);

      // Reached only when every lookup above found its view.
      return new FrgDGradeBinding((LinearLayout) rootView, binding_huafengLayout,
          binding_juqingLayout, llLayout1, llLayout2, llLayout3, llLayout4, llLayout5,
          binding_neihanLayout, binding_rensheLayout, binding_titleLayout, tvConfirm,
          binding_zongheLayout);
    }
    // Example: if juqing_layout is absent, huafeng_layout is found and bound, id is set to
    // R.id.juqing_layout and the break lands here. getResourceName then gives a
    // package:id/juqing_layout name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
