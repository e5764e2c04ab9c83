/*
 * Binds the dialog_home_download_task layout, whose LinearLayout root is itself the
 * llDownloadTaskCount field and which contains one required text view. inflate delegates to bind,
 * which does a single id lookup.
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

public final class DialogHomeDownloadTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here, so getRoot and this field return one
   * view.
   */
  @NonNull
  public final LinearLayout llDownloadTaskCount;

  @NonNull
  public final TextView tvDownloadTaskCount;

  private DialogHomeDownloadTaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDownloadTaskCount, @NonNull TextView tvDownloadTaskCount) {
    this.rootView = rootView;
    this.llDownloadTaskCount = llDownloadTaskCount;
    this.tvDownloadTaskCount = tvDownloadTaskCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeDownloadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeDownloadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_download_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeDownloadTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the missing-view check can run; no id is set for this step
      // because it searches nothing.
      LinearLayout llDownloadTaskCount = (LinearLayout) rootView;

      id = R.id.tv_download_task_count;
      TextView tvDownloadTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTaskCount == null) {
        break missingId;
      }

      return new DialogHomeDownloadTaskBinding((LinearLayout) rootView, llDownloadTaskCount,
          tvDownloadTaskCount);
    }
    // id can only hold R.id.tv_download_task_count here, the sole lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
