/*
 * Binds the view_d_grade layout: a grade image and text inside rl_grade, and four included
 * sub-layouts, each wrapped in its own ViewDProgressBinding. bind finds each included root as a
 * plain View and passes it to ViewDProgressBinding.bind, so one call builds the whole nested tree.
 * A failure at either level throws before any binding object for this layout is returned.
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

@SuppressWarnings("all")
public final class ViewDGradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGrade;

  /**
   * A nested binding, not a View. Its widgets are reached through it, for example
   * menghua.pbProgress, and its getRoot gives the included view.
   */
  @NonNull
  public final ViewDProgressBinding menghua;

  @NonNull
  public final ViewDProgressBinding nuegou;

  @NonNull
  public final ViewDProgressBinding ranhua;

  @NonNull
  public final RelativeLayout rlGrade;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final ViewDProgressBinding xiaochou;

  private ViewDGradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGrade,
      @NonNull ViewDProgressBinding menghua, @NonNull ViewDProgressBinding nuegou,
      @NonNull ViewDProgressBinding ranhua, @NonNull RelativeLayout rlGrade,
      @NonNull TextView tvGrade, @NonNull ViewDProgressBinding xiaochou) {
    this.rootView = rootView;
    this.ivGrade = ivGrade;
    this.menghua = menghua;
    this.nuegou = nuegou;
    this.ranhua = ranhua;
    this.rlGrade = rlGrade;
    this.tvGrade = tvGrade;
    this.xiaochou = xiaochou;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_d_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDGradeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_grade;
      ImageView ivGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.menghua;
      // Found as a plain View, because its type is checked later by ViewDProgressBinding.bind when
      // it casts that view to RelativeLayout.
      View menghua = ViewBindings.findChildViewById(rootView, id);
      if (menghua == null) {
        break missingId;
      }
      // The nested bind can throw on its own, naming an inner ID such as pb_progress. So an error
      // from here may name a child of the included layout and not one of this layout's IDs.
      ViewDProgressBinding binding_menghua = ViewDProgressBinding.bind(menghua);

      id = R.id.nuegou;
      View nuegou = ViewBindings.findChildViewById(rootView, id);
      if (nuegou == null) {
        break missingId;
      }
      ViewDProgressBinding binding_nuegou = ViewDProgressBinding.bind(nuegou);

      id = R.id.ranhua;
      View ranhua = ViewBindings.findChildViewById(rootView, id);
      if (ranhua == null) {
        break missingId;
      }
      ViewDProgressBinding binding_ranhua = ViewDProgressBinding.bind(ranhua);

      // rl_grade is a RelativeLayout inside the root, separate from the root RelativeLayout that
      // getRoot returns.
      id = R.id.rl_grade;
      RelativeLayout rlGrade = ViewBindings.findChildViewById(rootView, id);
      if (rlGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.xiaochou;
      View xiaochou = ViewBindings.findChildViewById(rootView, id);
      if (xiaochou == null) {
        break missingId;
      }
      ViewDProgressBinding binding_xiaochou = ViewDProgressBinding.bind(xiaochou);

      // Runs only after the four nested binds have succeeded. The root cast comes last, so a root
      // of the wrong type throws ClassCastException after all lookups have passed.
      return new ViewDGradeBinding((RelativeLayout) rootView, ivGrade, binding_menghua,
          binding_nuegou, binding_ranhua, rlGrade, tvGrade, binding_xiaochou);
    }
    // Reached only by a break from this method's own lookups. Errors thrown by the nested binds
    // pass through without this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
