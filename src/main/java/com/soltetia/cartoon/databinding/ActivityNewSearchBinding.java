/*
 * Gives typed access to the views of the activity_new_search layout, so callers reach each widget
 * through a field instead of looking it up by id. Instances come only from bind, which both
 * inflate methods call after inflating the layout. bind looks up every required id under the given
 * root in a fixed order. It then either passes all nineteen found children, plus the root, to the
 * private constructor, or throws an exception naming the first id it could not find. Every field
 * is final, so one binding always refers to the single view tree it was built from.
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
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.SearchAdWebView;
import com.soltetia.cartoon.common.view.SearchView;
import com.soltetia.cartoon.common.view.SiftConditionLayout;

public final class ActivityNewSearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is typed as RelativeLayout because bind casts the view it
   * receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchAdWebView adWebView;

  @NonNull
  public final SearchView bcvSearchResult;

  @NonNull
  public final EditText etOperatorName;

  @NonNull
  public final BaseLabelledLayout historyLabel;

  @NonNull
  public final ImageView ivCleanHistorySearch;

  @NonNull
  public final ImageView ivEtCancel;

  @NonNull
  public final ImageView ivHotRefresh;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final BaseLabelledLayout layoutSearchBabelle;

  @NonNull
  public final ListView lvSearching;

  @NonNull
  public final RelativeLayout rlAdContent;

  @NonNull
  public final RelativeLayout rlHistorySearch;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final SiftConditionLayout siftLayout;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final TextView tvHistorySearch;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvSearchTextPrompt;

  /**
   * Private so that every instance goes through bind. The constructor stores the references
   * exactly as passed, with no checks of its own, and relies on bind having already rejected any
   * null lookup.
   */
  private ActivityNewSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchAdWebView adWebView, @NonNull SearchView bcvSearchResult,
      @NonNull EditText etOperatorName, @NonNull BaseLabelledLayout historyLabel,
      @NonNull ImageView ivCleanHistorySearch, @NonNull ImageView ivEtCancel,
      @NonNull ImageView ivHotRefresh, @NonNull ImageView ivSearchIcon,
      @NonNull BaseLabelledLayout layoutSearchBabelle, @NonNull ListView lvSearching,
      @NonNull RelativeLayout rlAdContent, @NonNull RelativeLayout rlHistorySearch,
      @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout rlSearchLayout,
      @NonNull SiftConditionLayout siftLayout, @NonNull View spaceTop,
      @NonNull TextView tvHistorySearch, @NonNull TextView tvOperator,
      @NonNull TextView tvSearchTextPrompt) {
    this.rootView = rootView;
    this.adWebView = adWebView;
    this.bcvSearchResult = bcvSearchResult;
    this.etOperatorName = etOperatorName;
    this.historyLabel = historyLabel;
    this.ivCleanHistorySearch = ivCleanHistorySearch;
    this.ivEtCancel = ivEtCancel;
    this.ivHotRefresh = ivHotRefresh;
    this.ivSearchIcon = ivSearchIcon;
    this.layoutSearchBabelle = layoutSearchBabelle;
    this.lvSearching = lvSearching;
    this.rlAdContent = rlAdContent;
    this.rlHistorySearch = rlHistorySearch;
    this.rlLayout = rlLayout;
    this.rlSearchLayout = rlSearchLayout;
    this.siftLayout = siftLayout;
    this.spaceTop = spaceTop;
    this.tvHistorySearch = tvHistorySearch;
    this.tvOperator = tvOperator;
    this.tvSearchTextPrompt = tvSearchTextPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, which is the top of the inflated layout
    // rather than any parent it was attached to.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root view rather than
    // the parent, which is the view bind needs. A non-null parent is still used, but only to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_new_search, parent, false);
    // Attachment is done by hand after inflating. Because of this, parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through the same checks as a view inflated elsewhere and handed
    // straight to bind.
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_new_search tree. Each id is searched under
   * it through ViewBindings.findChildViewById, and the root itself must be a RelativeLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static ActivityNewSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break jumps past the return to the throw below, with id still holding the id that failed.
    // Reaching the end of the block without a break means every required view was found.
    missingId: {
      // Each step assigns id before its lookup, so id always matches the most recent search. Only
      // the first missing view in this order is reported; views after it are never checked.
      id = R.id.ad_web_view;
      SearchAdWebView adWebView = ViewBindings.findChildViewById(rootView, id);
      if (adWebView == null) {
        break missingId;
      }

      id = R.id.bcv_search_result;
      SearchView bcvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (bcvSearchResult == null) {
        break missingId;
      }

      id = R.id.et_operator_name;
      EditText etOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (etOperatorName == null) {
        break missingId;
      }

      id = R.id.historyLabel;
      BaseLabelledLayout historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.iv_clean_history_search;
      ImageView ivCleanHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanHistorySearch == null) {
        break missingId;
      }

      id = R.id.iv_et_cancel;
      ImageView ivEtCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivEtCancel == null) {
        break missingId;
      }

      id = R.id.iv_hotRefresh;
      ImageView ivHotRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRefresh == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.layout_search_babelle;
      BaseLabelledLayout layoutSearchBabelle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBabelle == null) {
        break missingId;
      }

      id = R.id.lv_searching;
      ListView lvSearching = ViewBindings.findChildViewById(rootView, id);
      if (lvSearching == null) {
        break missingId;
      }

      id = R.id.rl_ad_content;
      RelativeLayout rlAdContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContent == null) {
        break missingId;
      }

      id = R.id.rl_history_search;
      RelativeLayout rlHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (rlHistorySearch == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.siftLayout;
      SiftConditionLayout siftLayout = ViewBindings.findChildViewById(rootView, id);
      if (siftLayout == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_history_search;
      TextView tvHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySearch == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_search_text_prompt;
      TextView tvSearchTextPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTextPrompt == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type fails
      // here with a ClassCastException rather than a missing-view message.
      return new ActivityNewSearchBinding((RelativeLayout) rootView, adWebView, bcvSearchResult,
          etOperatorName, historyLabel, ivCleanHistorySearch, ivEtCancel, ivHotRefresh,
          ivSearchIcon, layoutSearchBabelle, lvSearching, rlAdContent, rlHistorySearch, rlLayout,
          rlSearchLayout, siftLayout, spaceTop, tvHistorySearch, tvOperator, tvSearchTextPrompt);
    }
    // The resource name of the failed id becomes part of the message. For example, if the first
    // nine lookups succeed and lv_searching is absent, id equals R.id.lv_searching and the message
    // ends with id/lv_searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
