/*
 * Binds the fragment_txt_home_recommend_section layout, a LinearLayout root with a RecyclerView, a
 * title container and two text views. Both inflate overloads end in bind, which looks up the four
 * ids in order and builds the binding only when all are present. Otherwise bind throws a
 * NullPointerException that names the first id it could not find. The rl_title_root id is the same
 * resource id used by the book-splicing binding, but here it is searched only under this layout's
 * own root.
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

public final class FragmentTxtHomeRecommendSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRecommendSection;

  /**
   * Looked up by R.id.rl_title_root; because ids are resolved under the given root, sharing the id
   * with other layouts does not mix up their views.
   */
  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvRecommendSectionMoreTitle;

  @NonNull
  public final TextView tvRecommendSectionTitle;

  /**
   * Private; bind builds the instance only after all four views have been found.
   */
  private FragmentTxtHomeRecommendSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRecommendSection, @NonNull RelativeLayout rlTitleRoot,
      @NonNull TextView tvRecommendSectionMoreTitle, @NonNull TextView tvRecommendSectionTitle) {
    this.rootView = rootView;
    this.recyclerRecommendSection = recyclerRecommendSection;
    this.rlTitleRoot = rlTitleRoot;
    this.tvRecommendSectionMoreTitle = tvRecommendSectionMoreTitle;
    this.tvRecommendSectionTitle = tvRecommendSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeRecommendSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no container to apply to, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never attaches here, so bind always receives the
    // inflated root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_txt_home_recommend_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeRecommendSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A missing view breaks out with id still set to it. If recycler_recommend_section is present
    // but rl_title_root is not, id ends as R.id.rl_title_root, and the two title text views are
    // not searched.
    missingId: {
      id = R.id.recycler_recommend_section;
      RecyclerView recyclerRecommendSection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommendSection == null) {
        break missingId;
      }

      id = R.id.rl_title_root;
      RelativeLayout rlTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleRoot == null) {
        break missingId;
      }

      id = R.id.tv_recommend_section_more_title;
      TextView tvRecommendSectionMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSectionMoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_section_title;
      TextView tvRecommendSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSectionTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentTxtHomeRecommendSectionBinding((LinearLayout) rootView,
          recyclerRecommendSection, rlTitleRoot, tvRecommendSectionMoreTitle,
          tvRecommendSectionTitle);
    }
    // Maps the int id back to its resource name so the message identifies the missing view by its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
