/*
 * Binds the activity_logo layout. inflate creates the hierarchy and bind finds nine child views by
 * id, failing with a NullPointerException on the first absent one. The tenth field, vLogo, is not
 * searched for: it is the root RelativeLayout itself, so vLogo and getRoot return the same object.
 * Because each lookup result is assigned to a concrete class, a view of the wrong class at an id
 * fails with ClassCastException at that assignment.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ActivityLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdContent;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ClickXYSimpleDraweeView ivAd;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final RecycledImageView ivYahooBg;

  @NonNull
  public final RelativeLayout rlAdContent;

  @NonNull
  public final TextView tvSkipAd;

  /**
   * Same object as rootView, exposed as a public field so the root is also reachable under this
   * name.
   */
  @NonNull
  public final RelativeLayout vLogo;

  /**
   * Private; bind is the only caller and supplies vLogo as the root itself.
   */
  private ActivityLogoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAdContent,
      @NonNull FrameLayout flAdplaceholder, @NonNull ClickXYSimpleDraweeView ivAd,
      @NonNull RecycledImageView ivAdTag, @NonNull ImageView ivBottom, @NonNull ImageView ivSlogan,
      @NonNull RecycledImageView ivYahooBg, @NonNull RelativeLayout rlAdContent,
      @NonNull TextView tvSkipAd, @NonNull RelativeLayout vLogo) {
    this.rootView = rootView;
    this.flAdContent = flAdContent;
    this.flAdplaceholder = flAdplaceholder;
    this.ivAd = ivAd;
    this.ivAdTag = ivAdTag;
    this.ivBottom = ivBottom;
    this.ivSlogan = ivSlogan;
    this.ivYahooBg = ivYahooBg;
    this.rlAdContent = rlAdContent;
    this.tvSkipAd = tvSkipAd;
    this.vLogo = vLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching, when requested, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the error: if fl_ad_content exists but fl_adplaceholder does not, the
    // break leaves id at R.id.fl_adplaceholder and the later views go unchecked.
    missingId: {
      id = R.id.fl_ad_content;
      FrameLayout flAdContent = ViewBindings.findChildViewById(rootView, id);
      if (flAdContent == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      // Assigning to ClickXYSimpleDraweeView makes a view of another class at iv_ad fail here with
      // ClassCastException rather than later.
      ClickXYSimpleDraweeView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.iv_yahoo_bg;
      RecycledImageView ivYahooBg = ViewBindings.findChildViewById(rootView, id);
      if (ivYahooBg == null) {
        break missingId;
      }

      id = R.id.rl_ad_content;
      RelativeLayout rlAdContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContent == null) {
        break missingId;
      }

      id = R.id.tv_skip_ad;
      TextView tvSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipAd == null) {
        break missingId;
      }

      // No lookup by id: findChildViewById searches only below the root, so the root itself is
      // taken by casting.
      RelativeLayout vLogo = (RelativeLayout) rootView;

      // Both the root argument and vLogo are the same cast view, so a non-RelativeLayout root
      // fails on the first cast.
      return new ActivityLogoBinding((RelativeLayout) rootView, flAdContent, flAdplaceholder, ivAd,
          ivAdTag, ivBottom, ivSlogan, ivYahooBg, rlAdContent, tvSkipAd, vLogo);
    }
    // Gives the full resource name of the first missing id, so the message names it rather than
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
