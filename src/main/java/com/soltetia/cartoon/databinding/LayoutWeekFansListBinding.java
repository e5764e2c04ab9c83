/*
 * Wraps an inflated layout_week_fans_list tree in one object that exposes its RelativeLayout root
 * and seven named children: three RelativeLayout slots, three SimpleDraweeView covers and a
 * fans-count TextView. A caller either calls inflate, which builds the tree and hands it to bind,
 * or calls bind on a tree it already has. bind looks up each child by id in a fixed order and then
 * either builds the binding or throws. A caller therefore never receives a partly filled instance.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.layout_week_fans_list. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class LayoutWeekFansListBinding implements ViewBinding {
  /**
   * This is the same view object that bind received, cast to RelativeLayout, and it is reachable
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlNum1;

  @NonNull
  public final RelativeLayout rlNum2;

  @NonNull
  public final RelativeLayout rlNum3;

  @NonNull
  public final SimpleDraweeView sdvCover1;

  @NonNull
  public final SimpleDraweeView sdvCover2;

  @NonNull
  public final SimpleDraweeView sdvCover3;

  @NonNull
  public final TextView tvFansCount;

  /**
   * The constructor only stores references and checks none of them; bind calls it only after every
   * lookup has returned a view.
   */
  private LayoutWeekFansListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlNum1, @NonNull RelativeLayout rlNum2,
      @NonNull RelativeLayout rlNum3, @NonNull SimpleDraweeView sdvCover1,
      @NonNull SimpleDraweeView sdvCover2, @NonNull SimpleDraweeView sdvCover3,
      @NonNull TextView tvFansCount) {
    this.rootView = rootView;
    this.rlNum1 = rlNum1;
    this.rlNum2 = rlNum2;
    this.rlNum3 = rlNum3;
    this.sdvCover1 = sdvCover1;
    this.sdvCover2 = sdvCover2;
    this.sdvCover3 = sdvCover3;
    this.tvFansCount = tvFansCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekFansListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params that suit the
    // parent, while attaching is left to addView below. attachToParent may be true only when
    // parent is non-null.
    View root = inflater.inflate(R.layout.layout_week_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekFansListBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Suppose rl_num_1 through rl_num_3 and sdv_cover_1 are all found but sdv_cover_2 is not. The
    // block is then left with id equal to R.id.sdv_cover_2, and sdv_cover_3 and tv_fans_count are
    // never searched.
    missingId: {
      id = R.id.rl_num_1;
      RelativeLayout rlNum1 = ViewBindings.findChildViewById(rootView, id);
      if (rlNum1 == null) {
        break missingId;
      }

      id = R.id.rl_num_2;
      RelativeLayout rlNum2 = ViewBindings.findChildViewById(rootView, id);
      if (rlNum2 == null) {
        break missingId;
      }

      id = R.id.rl_num_3;
      RelativeLayout rlNum3 = ViewBindings.findChildViewById(rootView, id);
      if (rlNum3 == null) {
        break missingId;
      }

      id = R.id.sdv_cover_1;
      SimpleDraweeView sdvCover1 = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover1 == null) {
        break missingId;
      }

      id = R.id.sdv_cover_2;
      SimpleDraweeView sdvCover2 = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover2 == null) {
        break missingId;
      }

      id = R.id.sdv_cover_3;
      SimpleDraweeView sdvCover3 = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover3 == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException instead of the NullPointerException below.
      return new LayoutWeekFansListBinding((RelativeLayout) rootView,
          rlNum1, rlNum2, rlNum3, sdvCover1, sdvCover2, sdvCover3, tvFansCount);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its resource
    // name so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
