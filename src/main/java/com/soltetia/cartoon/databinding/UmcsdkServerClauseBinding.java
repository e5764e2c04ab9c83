/*
 * Wraps the umcsdk_server_clause layout: a LinearLayout root with two required TextViews. Callers
 * reach it through either inflate overload or by calling bind on an existing view. Every path ends
 * in bind, which checks both children before building the holder, so callers never get a
 * half-filled binding.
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

public final class UmcsdkServerClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView umcsdkAuthorServerClause;

  @NonNull
  public final TextView umcsdkVersionText;

  private UmcsdkServerClauseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView umcsdkAuthorServerClause, @NonNull TextView umcsdkVersionText) {
    this.rootView = rootView;
    this.umcsdkAuthorServerClause = umcsdkAuthorServerClause;
    this.umcsdkVersionText = umcsdkVersionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmcsdkServerClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmcsdkServerClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachment is requested, it is done with addView, so
    // the same bind call runs either way. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.umcsdk_server_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmcsdkServerClauseBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // author_server_clause is checked first, so when both children are absent the exception
      // names this id.
      id = R.id.umcsdk_author_server_clause;
      TextView umcsdkAuthorServerClause = ViewBindings.findChildViewById(rootView, id);
      if (umcsdkAuthorServerClause == null) {
        break missingId;
      }

      id = R.id.umcsdk_version_text;
      TextView umcsdkVersionText = ViewBindings.findChildViewById(rootView, id);
      if (umcsdkVersionText == null) {
        break missingId;
      }

      return new UmcsdkServerClauseBinding((LinearLayout) rootView, umcsdkAuthorServerClause,
          umcsdkVersionText);
    }
    // id still holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
