/*
 * Binds the fragment_txt_home_rank_section layout, a LinearLayout root holding a tab container, a
 * text view and a ViewPager. The inflate overloads inflate that layout and delegate to bind. bind
 * resolves the three ids in turn and throws a NullPointerException naming the first missing one,
 * so a returned binding always has all three views.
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
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;

public final class FragmentTxtHomeRankSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRankListTabLayout;

  @NonNull
  public final TextView tvMoreTitle;

  /**
   * An androidx ViewPager; the unchecked lookup in bind throws ClassCastException if the
   * view_pager id belongs to another view type.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentTxtHomeRankSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRankListTabLayout, @NonNull TextView tvMoreTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llRankListTabLayout = llRankListTabLayout;
    this.tvMoreTitle = tvMoreTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeRankSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeRankSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root itself; attaching, if requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_txt_home_rank_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeRankSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // For example, with ll_rank_list_tab_layout and tv_more_title present but view_pager absent,
    // the third check breaks out with id equal to R.id.view_pager.
    missingId: {
      id = R.id.ll_rank_list_tab_layout;
      LinearLayout llRankListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRankListTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTxtHomeRankSectionBinding((LinearLayout) rootView, llRankListTabLayout,
          tvMoreTitle, viewPager);
    }
    // The int id is converted to its resource name so the exception message shows which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
