/*
 * Binds the activity_intro layout, whose ConstraintLayout root is also exposed as clIntroRoot.
 * inflate builds the tree and passes it to bind. bind takes the root itself for clIntroRoot
 * without a lookup, then finds ll_confirm, tv_confirm and vp_intro in that order, and throws a
 * NullPointerException naming the first that is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object getRoot returns: it is the root, not a child found by lookup.
   */
  @NonNull
  public final ConstraintLayout clIntroRoot;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ViewPager vpIntro;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIntroRoot, @NonNull LinearLayout llConfirm,
      @NonNull TextView tvConfirm, @NonNull ViewPager vpIntro) {
    this.rootView = rootView;
    this.clIntroRoot = clIntroRoot;
    this.llConfirm = llConfirm;
    this.tvConfirm = tvConfirm;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The root serves as clIntroRoot without any search, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException before any child is checked.
      ConstraintLayout clIntroRoot = (ConstraintLayout) rootView;

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vp_intro;
      ViewPager vpIntro = ViewBindings.findChildViewById(rootView, id);
      if (vpIntro == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, clIntroRoot, llConfirm,
          tvConfirm, vpIntro);
    }
    // getResourceName yields the package-qualified name, such as com.soltetia.cartoon:id/vp_intro
    // when vp_intro is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
