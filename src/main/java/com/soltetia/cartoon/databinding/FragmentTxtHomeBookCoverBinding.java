/*
 * Holds the view tree of layout fragment_txt_home_book_cover, which is rooted at a LinearLayout,
 * and exposes thirteen of its descendant views as final fields. Both inflate methods build the
 * tree and pass it to bind. bind looks up each required child by id in a fixed order and hands the
 * results to the private constructor. Since bind is the only caller of that constructor, no
 * instance exists with a missing view: the first absent id aborts with a NullPointerException that
 * names its resource.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class FragmentTxtHomeBookCoverBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor sets each public field once to the view bind found under the matching id, for
   * example llLimitedTimeFreeRoot from R.id.ll_limited_time_free_root, and the field never changes
   * afterwards.
   */
  @NonNull
  public final LinearLayout llLimitedTimeFreeRoot;

  @NonNull
  public final RecyclerView recyclerBookSection;

  @NonNull
  public final RelativeLayout rlCountDownHourRoot;

  @NonNull
  public final RelativeLayout rlCountDownMinuteRoot;

  @NonNull
  public final RelativeLayout rlCountDownSecondRoot;

  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvBookSectionMoreTitle;

  @NonNull
  public final TextView tvBookSectionTitle;

  @NonNull
  public final TextView tvChangeBatch;

  @NonNull
  public final TextView tvCountDownFinish;

  @NonNull
  public final TextView tvCountDownHour;

  @NonNull
  public final TextView tvCountDownMinute;

  @NonNull
  public final TextView tvCountDownSecond;

  /**
   * Only bind calls this, after every lookup succeeded. The arguments must stay in parameter order
   * because many of them share a type, so a swap would still compile.
   */
  private FragmentTxtHomeBookCoverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLimitedTimeFreeRoot, @NonNull RecyclerView recyclerBookSection,
      @NonNull RelativeLayout rlCountDownHourRoot, @NonNull RelativeLayout rlCountDownMinuteRoot,
      @NonNull RelativeLayout rlCountDownSecondRoot, @NonNull RelativeLayout rlTitleRoot,
      @NonNull TextView tvBookSectionMoreTitle, @NonNull TextView tvBookSectionTitle,
      @NonNull TextView tvChangeBatch, @NonNull TextView tvCountDownFinish,
      @NonNull TextView tvCountDownHour, @NonNull TextView tvCountDownMinute,
      @NonNull TextView tvCountDownSecond) {
    this.rootView = rootView;
    this.llLimitedTimeFreeRoot = llLimitedTimeFreeRoot;
    this.recyclerBookSection = recyclerBookSection;
    this.rlCountDownHourRoot = rlCountDownHourRoot;
    this.rlCountDownMinuteRoot = rlCountDownMinuteRoot;
    this.rlCountDownSecondRoot = rlCountDownSecondRoot;
    this.rlTitleRoot = rlTitleRoot;
    this.tvBookSectionMoreTitle = tvBookSectionMoreTitle;
    this.tvBookSectionTitle = tvBookSectionTitle;
    this.tvChangeBatch = tvChangeBatch;
    this.tvCountDownFinish = tvCountDownFinish;
    this.tvCountDownHour = tvCountDownHour;
    this.tvCountDownMinute = tvCountDownMinute;
    this.tvCountDownSecond = tvCountDownSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and the caller must place getRoot() into
   * a view tree.
   */
  @NonNull
  public static FragmentTxtHomeBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent, which bind needs; a
    // parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_txt_home_book_cover, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeBookCoverBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null, so only the first missing id in this order is reported. If
    // rl_title_root and tv_change_batch were both absent, the message names rl_title_root.
    missingId: {
      id = R.id.ll_limited_time_free_root;
      // findChildViewById searches beneath rootView and returns null when no view has the id. A
      // view of another class under this id fails the implied cast with ClassCastException.
      LinearLayout llLimitedTimeFreeRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedTimeFreeRoot == null) {
        break missingId;
      }

      id = R.id.recycler_book_section;
      RecyclerView recyclerBookSection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBookSection == null) {
        break missingId;
      }

      id = R.id.rl_count_down_hour_root;
      RelativeLayout rlCountDownHourRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlCountDownHourRoot == null) {
        break missingId;
      }

      id = R.id.rl_count_down_minute_root;
      RelativeLayout rlCountDownMinuteRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlCountDownMinuteRoot == null) {
        break missingId;
      }

      id = R.id.rl_count_down_second_root;
      RelativeLayout rlCountDownSecondRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlCountDownSecondRoot == null) {
        break missingId;
      }

      id = R.id.rl_title_root;
      RelativeLayout rlTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleRoot == null) {
        break missingId;
      }

      id = R.id.tv_book_section_more_title;
      TextView tvBookSectionMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionMoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_book_section_title;
      TextView tvBookSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_batch;
      TextView tvChangeBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBatch == null) {
        break missingId;
      }

      id = R.id.tv_count_down_finish;
      TextView tvCountDownFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownFinish == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour;
      TextView tvCountDownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownHour == null) {
        break missingId;
      }

      id = R.id.tv_count_down_minute;
      TextView tvCountDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownMinute == null) {
        break missingId;
      }

      id = R.id.tv_count_down_second;
      TextView tvCountDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownSecond == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentTxtHomeBookCoverBinding((LinearLayout) rootView, llLimitedTimeFreeRoot,
          recyclerBookSection, rlCountDownHourRoot, rlCountDownMinuteRoot, rlCountDownSecondRoot,
          rlTitleRoot, tvBookSectionMoreTitle, tvBookSectionTitle, tvChangeBatch, tvCountDownFinish,
          tvCountDownHour, tvCountDownMinute, tvCountDownSecond);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into a
    // package:type/entry name, for instance one ending in id/rl_title_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
