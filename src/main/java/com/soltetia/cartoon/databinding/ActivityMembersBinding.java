/*
 * Binds the activity_members layout: a text entry, two images, a list, a plain divider-like view,
 * a RelativeLayout, two included layouts and a text view. Control goes from either inflate
 * overload into bind, which resolves the nine ids one by one, wraps the two included views in
 * their own bindings and builds the instance. The first id that cannot be found, in lookup order,
 * is reported in a NullPointerException, so callers never see a partly filled binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityMembersBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout and given back unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etOperatorName;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivOperator;

  @NonNull
  public final ListView lvContent;

  /**
   * Typed only as View, so callers can use just the general View methods on it without a cast.
   */
  @NonNull
  public final View rlLine;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  /**
   * Holds a LayoutTitleBinding, a different type from the IncludeTitleBinding that
   * ActivityMessageBinding keeps under the same rl_title id.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvOperator;

  /**
   * Nested binding for the included request-error layout; its children are reached through this
   * object.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etOperatorName, @NonNull ImageView ivContent,
      @NonNull ImageView ivOperator, @NonNull ListView lvContent, @NonNull View rlLine,
      @NonNull RelativeLayout rlSearchLayout, @NonNull LayoutTitleBinding rlTitle,
      @NonNull TextView tvOperator, @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.etOperatorName = etOperatorName;
    this.ivContent = ivContent;
    this.ivOperator = ivOperator;
    this.lvContent = lvContent;
    this.rlLine = rlLine;
    this.rlSearchLayout = rlSearchLayout;
    this.rlTitle = rlTitle;
    this.tvOperator = tvOperator;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root is not
    // yet part of any window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that the inflater returns the layout root; attaching, if
    // asked for, is done by addView just below.
    View root = inflater.inflate(R.layout.activity_members, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembersBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the code after the labelled block knows which one
    // failed.
    int id;
    missingId: {
      id = R.id.et_operator_name;
      EditText etOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (etOperatorName == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_operator;
      ImageView ivOperator = ViewBindings.findChildViewById(rootView, id);
      if (ivOperator == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.rl_line;
      View rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Found as a plain View first, because the binding for the included layout is built from it
      // in the next step.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Binding the included title can itself throw if that layout is missing one of its required
      // children.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_operator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // The last lookup; on success every field is known to be non-null before the constructor
      // runs.
      ViewRequestErrorBinding binding_viewRequestError =
          ViewRequestErrorBinding.bind(viewRequestError);

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ActivityMembersBinding((RelativeLayout) rootView, etOperatorName, ivContent,
          ivOperator, lvContent, rlLine, rlSearchLayout, binding_rlTitle, tvOperator,
          binding_viewRequestError);
    }
    // Only reached by a break, with id still holding the failed lookup, for example
    // rl_search_layout if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
