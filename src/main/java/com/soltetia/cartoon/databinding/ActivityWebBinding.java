/*
 * Binds the web page screen under a CustomRelativeLayout root: a title include, a scroll view with
 * a text view, and a WebView. Both inflate overloads end in bind. bind looks up the four children
 * in a fixed order and throws NullPointerException naming the first id it cannot resolve. The
 * constructor only stores what bind found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CustomRelativeLayout;

public final class ActivityWebBinding implements ViewBinding {
  /**
   * The root type is CustomRelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final CustomRelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final ScrollView svHttpDetection;

  @NonNull
  public final TextView tvHttpDetection;

  @NonNull
  public final WebView wvReadweb;

  private ActivityWebBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull LayoutTitleBinding rlTitle, @NonNull ScrollView svHttpDetection,
      @NonNull TextView tvHttpDetection, @NonNull WebView wvReadweb) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.svHttpDetection = svHttpDetection;
    this.tvHttpDetection = tvHttpDetection;
    this.wvReadweb = wvReadweb;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent and nothing is attached, so the caller adds getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root on the inflated layout instead of the parent; attachToParent
    // true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, and id then holds the lookup that failed; e.g.
    // wv_readweb when the first three views resolve.
    missingId: {
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title include is wrapped in LayoutTitleBinding before the remaining lookups.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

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

      return new ActivityWebBinding((CustomRelativeLayout) rootView, binding_rlTitle,
          svHttpDetection, tvHttpDetection, wvReadweb);
    }
    // Converts the failing int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
