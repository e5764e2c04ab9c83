/*
 * Binds the view_relevance_manga layout to typed fields. Its root is a RelativeLayout holding two
 * ImageViews, a Fresco SimpleDraweeView for the cover image, a LinearLayout and four TextViews for
 * name, author, type and a status label. inflate hands the new tree to bind. bind looks up eight
 * children by id and treats the root itself as a ninth field. A holder is returned only when every
 * lookup succeeds, and otherwise a NullPointerException names the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ViewRelevanceMangaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDownMore;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final SimpleDraweeView ivRelevanceMangas;

  @NonNull
  public final LinearLayout llRelevanceMangas;

  /**
   * Refers to the same object as getRoot(), because bind fills it with the root view rather than a
   * looked-up child.
   */
  @NonNull
  public final RelativeLayout rlRelevanceMangas;

  @NonNull
  public final TextView tvRelevanceIng;

  @NonNull
  public final TextView tvRelevanceMangasAuthor;

  @NonNull
  public final TextView tvRelevanceMangasName;

  @NonNull
  public final TextView tvRelevanceType;

  private ViewRelevanceMangaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDownMore, @NonNull ImageView ivIsOver,
      @NonNull SimpleDraweeView ivRelevanceMangas, @NonNull LinearLayout llRelevanceMangas,
      @NonNull RelativeLayout rlRelevanceMangas, @NonNull TextView tvRelevanceIng,
      @NonNull TextView tvRelevanceMangasAuthor, @NonNull TextView tvRelevanceMangasName,
      @NonNull TextView tvRelevanceType) {
    this.rootView = rootView;
    this.ivDownMore = ivDownMore;
    this.ivIsOver = ivIsOver;
    this.ivRelevanceMangas = ivRelevanceMangas;
    this.llRelevanceMangas = llRelevanceMangas;
    this.rlRelevanceMangas = rlRelevanceMangas;
    this.tvRelevanceIng = tvRelevanceIng;
    this.tvRelevanceMangasAuthor = tvRelevanceMangasAuthor;
    this.tvRelevanceMangasName = tvRelevanceMangasName;
    this.tvRelevanceType = tvRelevanceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelevanceMangaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelevanceMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_relevance_manga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelevanceMangaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup so a break reports the right view. For example, a missing
    // tv_relevance_type leaves id at tv_relevance_type after the seven earlier lookups succeed.
    missingId: {
      id = R.id.iv_down_more;
      ImageView ivDownMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDownMore == null) {
        break missingId;
      }

      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_relevance_mangas;
      SimpleDraweeView ivRelevanceMangas = ViewBindings.findChildViewById(rootView, id);
      if (ivRelevanceMangas == null) {
        break missingId;
      }

      id = R.id.ll_relevance_mangas;
      LinearLayout llRelevanceMangas = ViewBindings.findChildViewById(rootView, id);
      if (llRelevanceMangas == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is cast. A root that is not a RelativeLayout
      // throws ClassCastException at this point, but only after the four earlier lookups pass, so
      // a missing earlier view still produces the NullPointerException instead.
      RelativeLayout rlRelevanceMangas = (RelativeLayout) rootView;

      id = R.id.tv_relevance_ing;
      TextView tvRelevanceIng = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevanceIng == null) {
        break missingId;
      }

      id = R.id.tv_relevance_mangas_author;
      TextView tvRelevanceMangasAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevanceMangasAuthor == null) {
        break missingId;
      }

      id = R.id.tv_relevance_mangas_name;
      TextView tvRelevanceMangasName = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevanceMangasName == null) {
        break missingId;
      }

      id = R.id.tv_relevance_type;
      TextView tvRelevanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevanceType == null) {
        break missingId;
      }

      // The same root appears twice in this call, once as the root and once as rlRelevanceMangas.
      return new ViewRelevanceMangaBinding((RelativeLayout) rootView, ivDownMore, ivIsOver,
          ivRelevanceMangas, llRelevanceMangas, rlRelevanceMangas, tvRelevanceIng,
          tvRelevanceMangasAuthor, tvRelevanceMangasName, tvRelevanceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
