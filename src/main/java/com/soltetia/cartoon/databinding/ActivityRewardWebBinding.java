/*
 * Holds typed references to the activity_reward_web layout: a countdown title include, a scrolling
 * text panel and a WebView. Both inflate overloads build the layout and call bind. bind checks
 * each id in order and throws with the first missing one.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityRewardWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View, so the title's own children are reached through it.
   */
  @NonNull
  public final LayoutCountdownTitleBinding rlTitle;

  @NonNull
  public final ScrollView svHttpDetection;

  @NonNull
  public final TextView tvHttpDetection;

  @NonNull
  public final WebView wvReadweb;

  private ActivityRewardWebBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutCountdownTitleBinding rlTitle, @NonNull ScrollView svHttpDetection,
      @NonNull TextView tvHttpDetection, @NonNull WebView wvReadweb) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.svHttpDetection = svHttpDetection;
    this.tvHttpDetection = tvHttpDetection;
    this.wvReadweb = wvReadweb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root; attaching is done by
    // addView below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reward_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardWebBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // id always names the view being checked, so after a break it identifies the missing one.
    missingId: {
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title is bound before the other lookups, so a failure inside
      // LayoutCountdownTitleBinding.bind appears before the scroll view or WebView is checked.
      LayoutCountdownTitleBinding binding_rlTitle = LayoutCountdownTitleBinding.bind(rlTitle);

      id = R.id.sv_http_detection;
      ScrollView svHttpDetection = ViewBindings.findChildViewById(rootView, id);
      if (svHttpDetection == null) {
        break missingId;
      }

      id = R.id.tv_http_detection;
      TextView tvHttpDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpDetection == null) {
        break missingId;
      }

      id = R.id.wv_readweb;
      WebView wvReadweb = ViewBindings.findChildViewById(rootView, id);
      if (wvReadweb == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityRewardWebBinding((RelativeLayout) rootView, binding_rlTitle,
          svHttpDetection, tvHttpDetection, wvReadweb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
