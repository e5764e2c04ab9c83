/*
 * Binds the activity_read_notes_detail layout, whose RelativeLayout root holds two included
 * layouts exposed as their own binding objects rather than raw views. inflate builds the layout
 * and passes the root to bind. bind finds both included roots by id, wraps each one and throws
 * naming the first one that is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityReadNotesDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ViewReadcodeListBinding llLoadData;

  private ActivityReadNotesDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ViewReadcodeListBinding llLoadData) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.llLoadData = llLoadData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadNotesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_read_notes_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadNotesDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id for the error.
    int id;
    // ic_title is checked before ll_load_data, so if both are absent, the exception names
    // ic_title.
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The wrap happens before the next lookup, so the nested bind runs even if ll_load_data
      // turns out to be missing and the call then throws.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.ll_load_data;
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      ViewReadcodeListBinding binding_llLoadData = ViewReadcodeListBinding.bind(llLoadData);

      return new ActivityReadNotesDetailBinding((RelativeLayout) rootView, binding_icTitle,
          binding_llLoadData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
