/*
 * Wraps the view tree of R.layout.layout_detail_top in an object whose public final fields give
 * typed access to its child views, so callers avoid repeated findViewById calls and casts. Either
 * inflate overload creates the tree and hands its root to bind, and bind can also be called
 * directly on a tree that already exists. bind looks up each required child by id in a fixed order
 * and builds the object only when all of them are found. The first absent id stops it with a
 * NullPointerException naming that resource. The included week-fans-list view is wrapped in its
 * own LayoutWeekFansListBinding rather than stored as a plain view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.HorizontalListView;
import com.soltetia.cartoon.common.view.RoundCornerLayout;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;

public final class LayoutDetailTopBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same View that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is never null once an instance exists, because bind throws
   * before calling the constructor if any lookup returns null.
   */
  @NonNull
  public final MangaDetailAdView adview;

  /**
   * Barrier is a ConstraintLayout helper view, but it is still a View with an id, so bind requires
   * it and fails on it like any other missing child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final ConstraintLayout clHotCommentTitle;

  @NonNull
  public final ConstraintLayout clSections;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RoundCornerLayout clTopPromotion;

  @NonNull
  public final ConstraintLayout clUploadUser;

  @NonNull
  public final FrameLayout flIntro;

  @NonNull
  public final ImageView ivDefaultInfo;

  @NonNull
  public final ImageView ivDefaultSection;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final HorizontalListView lvUploadUser;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RelativeLayout rlGrade;

  @NonNull
  public final RelativeLayout rlHot;

  /**
   * Holds the binding of the nested layout rather than the view itself: the view found under
   * rl_week_fan_list is passed to LayoutWeekFansListBinding.bind, and that layout's own children
   * are reached through this object.
   */
  @NonNull
  public final LayoutWeekFansListBinding rlWeekFanList;

  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final SuperTextView stvCommentSize;

  @NonNull
  public final SuperTextView stvMangaChapter;

  @NonNull
  public final TextView tvCommentDes;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGradeInfo;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvHotInfo;

  @NonNull
  public final TextView tvMangaAuthor;

  @NonNull
  public final TextView tvMangaIntro;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaTheme;

  @NonNull
  public final TextView tvMangaUpdateInfo;

  @NonNull
  public final TextView tvPromTime;

  @NonNull
  public final TextView tvPromTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeInfo;

  @NonNull
  public final TextView tvUploadUser;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * the constructor only stores references and does no lookups.
   */
  private LayoutDetailTopBinding(@NonNull ConstraintLayout rootView, @NonNull MangaDetailAdView adview,
      @NonNull Barrier barrier, @NonNull Barrier barrierTop, @NonNull RealtimeBlurView blurView,
      @NonNull ConstraintLayout clHotCommentTitle, @NonNull ConstraintLayout clSections,
      @NonNull ConstraintLayout clTop, @NonNull RoundCornerLayout clTopPromotion,
      @NonNull ConstraintLayout clUploadUser, @NonNull FrameLayout flIntro,
      @NonNull ImageView ivDefaultInfo, @NonNull ImageView ivDefaultSection,
      @NonNull ImageView ivExpand, @NonNull LinearLayout llForm, @NonNull LinearLayout llTag,
      @NonNull HorizontalListView lvUploadUser, @NonNull RelativeLayout rlAd,
      @NonNull RelativeLayout rlGrade, @NonNull RelativeLayout rlHot,
      @NonNull LayoutWeekFansListBinding rlWeekFanList, @NonNull RecyclerView rvChapters,
      @NonNull Space spaceBottom, @NonNull SuperTextView stvCommentSize,
      @NonNull SuperTextView stvMangaChapter, @NonNull TextView tvCommentDes,
      @NonNull TextView tvGrade, @NonNull TextView tvGradeInfo, @NonNull TextView tvHot,
      @NonNull TextView tvHotInfo, @NonNull TextView tvMangaAuthor, @NonNull TextView tvMangaIntro,
      @NonNull TextView tvMangaName, @NonNull TextView tvMangaTheme,
      @NonNull TextView tvMangaUpdateInfo, @NonNull TextView tvPromTime,
      @NonNull TextView tvPromTitle, @NonNull TextView tvTime, @NonNull TextView tvTimeInfo,
      @NonNull TextView tvUploadUser) {
    this.rootView = rootView;
    this.adview = adview;
    this.barrier = barrier;
    this.barrierTop = barrierTop;
    this.blurView = blurView;
    this.clHotCommentTitle = clHotCommentTitle;
    this.clSections = clSections;
    this.clTop = clTop;
    this.clTopPromotion = clTopPromotion;
    this.clUploadUser = clUploadUser;
    this.flIntro = flIntro;
    this.ivDefaultInfo = ivDefaultInfo;
    this.ivDefaultSection = ivDefaultSection;
    this.ivExpand = ivExpand;
    this.llForm = llForm;
    this.llTag = llTag;
    this.lvUploadUser = lvUploadUser;
    this.rlAd = rlAd;
    this.rlGrade = rlGrade;
    this.rlHot = rlHot;
    this.rlWeekFanList = rlWeekFanList;
    this.rvChapters = rvChapters;
    this.spaceBottom = spaceBottom;
    this.stvCommentSize = stvCommentSize;
    this.stvMangaChapter = stvMangaChapter;
    this.tvCommentDes = tvCommentDes;
    this.tvGrade = tvGrade;
    this.tvGradeInfo = tvGradeInfo;
    this.tvHot = tvHot;
    this.tvHotInfo = tvHotInfo;
    this.tvMangaAuthor = tvMangaAuthor;
    this.tvMangaIntro = tvMangaIntro;
    this.tvMangaName = tvMangaName;
    this.tvMangaTheme = tvMangaTheme;
    this.tvMangaUpdateInfo = tvMangaUpdateInfo;
    this.tvPromTime = tvPromTime;
    this.tvPromTitle = tvPromTitle;
    this.tvTime = tvTime;
    this.tvTimeInfo = tvTimeInfo;
    this.tvUploadUser = tvUploadUser;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view to add to a window or
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached; the caller must add it somewhere before it can be shown.
   */
  @NonNull
  public static LayoutDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, inflation uses that parent to build the root's LayoutParams even
   * though it does not attach. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static LayoutDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the layout's own root in hand for bind;
    // with true, LayoutInflater.inflate would return the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.layout_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as the tree contains every required id
   * and its root is a ConstraintLayout.
   */
  @NonNull
  public static LayoutDetailTopBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, it holds the id of the first
    // view that was not found.
    int id;
    // Any break out of this labeled block skips the return at its end and falls through to the
    // error path below; the only normal exit is that return.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if adview is found
      // but barrier is not, id equals R.id.barrier when the block exits, and only that name is
      // reported even if later views are also missing.
      id = R.id.adview;
      MangaDetailAdView adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.blurView;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cl_hot_comment_title;
      ConstraintLayout clHotCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (clHotCommentTitle == null) {
        break missingId;
      }

      id = R.id.cl_sections;
      ConstraintLayout clSections = ViewBindings.findChildViewById(rootView, id);
      if (clSections == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_topPromotion;
      RoundCornerLayout clTopPromotion = ViewBindings.findChildViewById(rootView, id);
      if (clTopPromotion == null) {
        break missingId;
      }

      id = R.id.cl_upload_user;
      ConstraintLayout clUploadUser = ViewBindings.findChildViewById(rootView, id);
      if (clUploadUser == null) {
        break missingId;
      }

      id = R.id.fl_intro;
      FrameLayout flIntro = ViewBindings.findChildViewById(rootView, id);
      if (flIntro == null) {
        break missingId;
      }

      id = R.id.iv_default_info;
      ImageView ivDefaultInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultInfo == null) {
        break missingId;
      }

      id = R.id.iv_default_section;
      ImageView ivDefaultSection = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultSection == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_form;
      LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.lv_upload_user;
      HorizontalListView lvUploadUser = ViewBindings.findChildViewById(rootView, id);
      if (lvUploadUser == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.rl_grade;
      RelativeLayout rlGrade = ViewBindings.findChildViewById(rootView, id);
      if (rlGrade == null) {
        break missingId;
      }

      id = R.id.rl_hot;
      RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.rl_week_fan_list;
      // Looked up as a plain View because the field stores the nested layout's binding type, not a
      // widget class.
      View rlWeekFanList = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekFanList == null) {
        break missingId;
      }
      // Called as soon as the included view is found, so the nested binding is built before the
      // lookups that follow it.
      LayoutWeekFansListBinding binding_rlWeekFanList = LayoutWeekFansListBinding.bind(rlWeekFanList);

      id = R.id.rv_chapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.stv_comment_size;
      SuperTextView stvCommentSize = ViewBindings.findChildViewById(rootView, id);
      if (stvCommentSize == null) {
        break missingId;
      }

      id = R.id.stv_manga_chapter;
      SuperTextView stvMangaChapter = ViewBindings.findChildViewById(rootView, id);
      if (stvMangaChapter == null) {
        break missingId;
      }

      id = R.id.tv_comment_des;
      TextView tvCommentDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDes == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade_info;
      TextView tvGradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_hot_info;
      TextView tvHotInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHotInfo == null) {
        break missingId;
      }

      id = R.id.tv_manga_author;
      TextView tvMangaAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaAuthor == null) {
        break missingId;
      }

      id = R.id.tv_manga_intro;
      TextView tvMangaIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaIntro == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_manga_theme;
      TextView tvMangaTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaTheme == null) {
        break missingId;
      }

      id = R.id.tv_manga_update_info;
      TextView tvMangaUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_promTime;
      TextView tvPromTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPromTime == null) {
        break missingId;
      }

      id = R.id.tv_promTitle;
      TextView tvPromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_info;
      TextView tvTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInfo == null) {
        break missingId;
      }

      // Last required id; getting past this check means every lookup above returned a non-null
      // view.
      id = R.id.tv_upload_user;
      TextView tvUploadUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadUser == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout; none of
      // the child lookups above check the root's type.
      return new LayoutDetailTopBinding((ConstraintLayout) rootView, adview, barrier, barrierTop,
          blurView, clHotCommentTitle, clSections, clTop, clTopPromotion, clUploadUser, flIntro,
          ivDefaultInfo, ivDefaultSection, ivExpand, llForm, llTag, lvUploadUser, rlAd, rlGrade,
          rlHot, binding_rlWeekFanList, rvChapters, spaceBottom, stvCommentSize, stvMangaChapter,
          tvCommentDes, tvGrade, tvGradeInfo, tvHot, tvHotInfo, tvMangaAuthor, tvMangaIntro,
          tvMangaName, tvMangaTheme, tvMangaUpdateInfo, tvPromTime, tvPromTitle, tvTime, tvTimeInfo,
          tvUploadUser);
    }
    // Only reached after a break, so id is the missing view's id. getResourceName turns it into
    // the full package:type/entry name for the message, and would itself throw
    // Resources.NotFoundException for an id those resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller of inflate or bind gets either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
