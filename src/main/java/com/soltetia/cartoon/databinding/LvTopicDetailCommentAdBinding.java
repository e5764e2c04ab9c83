/*
 * Wraps the lv_topic_detail_comment_ad layout, whose root is itself a TopicDetailCommentAdView, so
 * rootView and adview refer to that one view. inflate creates the root and bind casts it, with no
 * child lookups.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdView;

public final class LvTopicDetailCommentAdBinding implements ViewBinding {
  @NonNull
  private final TopicDetailCommentAdView rootView;

  @NonNull
  public final TopicDetailCommentAdView adview;

  private LvTopicDetailCommentAdBinding(@NonNull TopicDetailCommentAdView rootView,
      @NonNull TopicDetailCommentAdView adview) {
    this.rootView = rootView;
    this.adview = adview;
  }

  @Override
  @NonNull
  public TopicDetailCommentAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LvTopicDetailCommentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvTopicDetailCommentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lv_topic_detail_comment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvTopicDetailCommentAdBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case, and it is reported here
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated or passed root is some other view type.
    TopicDetailCommentAdView adview = (TopicDetailCommentAdView) rootView;

    return new LvTopicDetailCommentAdBinding((TopicDetailCommentAdView) rootView, adview);
  }
}
