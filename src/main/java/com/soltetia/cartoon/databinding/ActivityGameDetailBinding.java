/*
 * Wraps the game detail layout so callers reach its views through typed final fields instead of
 * repeated lookups. inflate loads R.layout.activity_game_detail and hands the root to bind, which
 * is the only place instances are created. bind resolves every required child by ID in a fixed
 * order, wraps three included sub-layouts in their own binding objects, and passes everything to
 * the private constructor. The first ID that cannot be found stops construction with a
 * NullPointerException naming that resource, so bind never returns with a lookup left unresolved.
 * getRoot gives back the outer RelativeLayout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.HorizontalListView;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.game.PlayingGameView;

/**
 * Holds one reference per ID'd view in the layout; every field is final and set once, so a binding
 * stays tied to the single view tree it was built from.
 */
public final class ActivityGameDetailBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it; it is the same View object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGameErection;

  @NonNull
  public final ImageButton btnGameFlErection;

  @NonNull
  public final FrameLayout flDetail;

  @NonNull
  public final HorizontalListView hlvCartoonArr;

  @NonNull
  public final ImageButton ibGameErection;

  /**
   * Holds the binding built from the included title layout rather than that layout's root view, so
   * its inner views are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivDotted;

  @NonNull
  public final ImageView ivDownloadState;

  @NonNull
  public final ImageView ivDownloadStateDown;

  @NonNull
  public final BaseLabelledLayout layoutGameLabel;

  @NonNull
  public final LinearLayout layoutGameLl;

  @NonNull
  public final View lineOtherTop;

  @NonNull
  public final LinearLayout llGameCircle;

  @NonNull
  public final LinearLayout llGameRecommend;

  /**
   * Stores the ViewGameExtendFunctionBinding built from the view found at ll_other, not the view
   * itself.
   */
  @NonNull
  public final ViewGameExtendFunctionBinding llOther;

  @NonNull
  public final LinearLayout llPacks;

  /**
   * Stores the LvGameItemBarBinding built from the view found at lv_game_item_bar, not the view
   * itself.
   */
  @NonNull
  public final LvGameItemBarBinding lvGameItemBar;

  @NonNull
  public final PlayingGameView pgvPlayingPeople;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RelativeLayout rlGameDownload;

  @NonNull
  public final RelativeLayout rlGameDownloadDown;

  @NonNull
  public final RelativeLayout rlRecommended;

  @NonNull
  public final RoundProgressBarWidthNumber rpbGameProgress;

  @NonNull
  public final RoundProgressBarWidthNumber rpbGameProgressDown;

  @NonNull
  public final SimpleDraweeView sdvGameCover;

  @NonNull
  public final SimpleDraweeView sdvGameDetailCover;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvGameContent;

  @NonNull
  public final TextView tvGamePlayPeople;

  @NonNull
  public final TextView tvGameProgressDown;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vPacksDown;

  @NonNull
  public final View vWhite;

  @NonNull
  public final View viewPackDownLine;

  @NonNull
  public final View viewPackTopLine;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so callers cannot build a
   * binding over a partial view tree. Parameter order must match the call in bind. Many parameters
   * share a type (View, TextView, ImageView), so a swapped pair would still compile but point
   * fields at the wrong views.
   */
  private ActivityGameDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGameErection, @NonNull ImageButton btnGameFlErection,
      @NonNull FrameLayout flDetail, @NonNull HorizontalListView hlvCartoonArr,
      @NonNull ImageButton ibGameErection, @NonNull LayoutTitleBinding icTitle,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivDotted,
      @NonNull ImageView ivDownloadState, @NonNull ImageView ivDownloadStateDown,
      @NonNull BaseLabelledLayout layoutGameLabel, @NonNull LinearLayout layoutGameLl,
      @NonNull View lineOtherTop, @NonNull LinearLayout llGameCircle,
      @NonNull LinearLayout llGameRecommend, @NonNull ViewGameExtendFunctionBinding llOther,
      @NonNull LinearLayout llPacks, @NonNull LvGameItemBarBinding lvGameItemBar,
      @NonNull PlayingGameView pgvPlayingPeople, @NonNull RelativeLayout rlDetail,
      @NonNull RelativeLayout rlGameDownload, @NonNull RelativeLayout rlGameDownloadDown,
      @NonNull RelativeLayout rlRecommended, @NonNull RoundProgressBarWidthNumber rpbGameProgress,
      @NonNull RoundProgressBarWidthNumber rpbGameProgressDown,
      @NonNull SimpleDraweeView sdvGameCover, @NonNull SimpleDraweeView sdvGameDetailCover,
      @NonNull TextView tvBar, @NonNull TextView tvGameContent, @NonNull TextView tvGamePlayPeople,
      @NonNull TextView tvGameProgressDown, @NonNull TextView tvGameTitle,
      @NonNull TextView tvIntro, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3,
      @NonNull View vLine4, @NonNull View vLine5, @NonNull View vPacksDown, @NonNull View vWhite,
      @NonNull View viewPackDownLine, @NonNull View viewPackTopLine) {
    this.rootView = rootView;
    this.btnGameErection = btnGameErection;
    this.btnGameFlErection = btnGameFlErection;
    this.flDetail = flDetail;
    this.hlvCartoonArr = hlvCartoonArr;
    this.ibGameErection = ibGameErection;
    this.icTitle = icTitle;
    this.ivArrowDown = ivArrowDown;
    this.ivDotted = ivDotted;
    this.ivDownloadState = ivDownloadState;
    this.ivDownloadStateDown = ivDownloadStateDown;
    this.layoutGameLabel = layoutGameLabel;
    this.layoutGameLl = layoutGameLl;
    this.lineOtherTop = lineOtherTop;
    this.llGameCircle = llGameCircle;
    this.llGameRecommend = llGameRecommend;
    this.llOther = llOther;
    this.llPacks = llPacks;
    this.lvGameItemBar = lvGameItemBar;
    this.pgvPlayingPeople = pgvPlayingPeople;
    this.rlDetail = rlDetail;
    this.rlGameDownload = rlGameDownload;
    this.rlGameDownloadDown = rlGameDownloadDown;
    this.rlRecommended = rlRecommended;
    this.rpbGameProgress = rpbGameProgress;
    this.rpbGameProgressDown = rpbGameProgressDown;
    this.sdvGameCover = sdvGameCover;
    this.sdvGameDetailCover = sdvGameDetailCover;
    this.tvBar = tvBar;
    this.tvGameContent = tvGameContent;
    this.tvGamePlayPeople = tvGamePlayPeople;
    this.tvGameProgressDown = tvGameProgressDown;
    this.tvGameTitle = tvGameTitle;
    this.tvIntro = tvIntro;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vPacksDown = vPacksDown;
    this.vWhite = vWhite;
    this.viewPackDownLine = viewPackDownLine;
    this.viewPackTopLine = viewPackTopLine;
  }

  /**
   * Returns the exact view bind received; no new inflation happens here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout_ attributes on the XML root are therefore not applied
   * against any container, and the caller has to attach getRoot() itself.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned View is the layout root itself; parent,
    // if given, only supplies its layout params. Attaching is then done by hand, which keeps the
    // value handed to bind the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      // Attached before bind runs, so if bind throws for a missing view, root is already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every required child is found. Worked case: if iv_dotted is missing,
   * the seven lookups before it succeed and id is left at R.id.iv_dotted. The thrown message then
   * ends with getResourceName's text for that ID, in package:type/entry form. rootView must be a
   * RelativeLayout, or the cast in the final return throws ClassCastException.
   */
  @SuppressWarnings("null")
  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The labelled block lets every failed check share one exit; only the return at its end skips
    // the throw that follows it.
    missingId: {
      // id is assigned before each lookup, not after, so when a check breaks out it already names
      // the view that was missing.
      id = R.id.btn_game_erection;
      // findChildViewById searches below rootView and yields null when no view has this ID. The
      // result is cast to the declared type, so a view of another class under this ID fails with
      // ClassCastException instead of reaching the null branch.
      Button btnGameErection = ViewBindings.findChildViewById(rootView, id);
      if (btnGameErection == null) {
        break missingId;
      }

      id = R.id.btn_game_fl_erection;
      ImageButton btnGameFlErection = ViewBindings.findChildViewById(rootView, id);
      if (btnGameFlErection == null) {
        break missingId;
      }

      id = R.id.fl_detail;
      FrameLayout flDetail = ViewBindings.findChildViewById(rootView, id);
      if (flDetail == null) {
        break missingId;
      }

      id = R.id.hlv_cartoon_arr;
      HorizontalListView hlvCartoonArr = ViewBindings.findChildViewById(rootView, id);
      if (hlvCartoonArr == null) {
        break missingId;
      }

      id = R.id.ib_game_erection;
      ImageButton ibGameErection = ViewBindings.findChildViewById(rootView, id);
      if (ibGameErection == null) {
        break missingId;
      }

      id = R.id.ic_title;
      // Fetched as a plain View because it is handed to LayoutTitleBinding.bind rather than stored
      // directly.
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Only the include's root is null-checked in this method; the field receives the
      // LayoutTitleBinding built from it.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_dotted;
      ImageView ivDotted = ViewBindings.findChildViewById(rootView, id);
      if (ivDotted == null) {
        break missingId;
      }

      id = R.id.iv_download_state;
      ImageView ivDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadState == null) {
        break missingId;
      }

      id = R.id.iv_download_state_down;
      ImageView ivDownloadStateDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStateDown == null) {
        break missingId;
      }

      id = R.id.layout_game_label;
      BaseLabelledLayout layoutGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameLabel == null) {
        break missingId;
      }

      id = R.id.layout_game_ll;
      LinearLayout layoutGameLl = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameLl == null) {
        break missingId;
      }

      id = R.id.line_other_top;
      View lineOtherTop = ViewBindings.findChildViewById(rootView, id);
      if (lineOtherTop == null) {
        break missingId;
      }

      id = R.id.ll_game_circle;
      LinearLayout llGameCircle = ViewBindings.findChildViewById(rootView, id);
      if (llGameCircle == null) {
        break missingId;
      }

      id = R.id.ll_game_recommend;
      LinearLayout llGameRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llGameRecommend == null) {
        break missingId;
      }

      id = R.id.ll_other;
      // Typed as View because only the binding built from it is kept.
      View llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }
      // Wrapped immediately after its own null check, so later lookups see no difference between
      // included and plain views.
      ViewGameExtendFunctionBinding binding_llOther = ViewGameExtendFunctionBinding.bind(llOther);

      id = R.id.ll_packs;
      LinearLayout llPacks = ViewBindings.findChildViewById(rootView, id);
      if (llPacks == null) {
        break missingId;
      }

      id = R.id.lv_game_item_bar;
      // Same pattern as ic_title and ll_other: null-check the include's root, then keep only the
      // binding built from it.
      View lvGameItemBar = ViewBindings.findChildViewById(rootView, id);
      if (lvGameItemBar == null) {
        break missingId;
      }
      LvGameItemBarBinding binding_lvGameItemBar = LvGameItemBarBinding.bind(lvGameItemBar);

      id = R.id.pgv_playing_people;
      PlayingGameView pgvPlayingPeople = ViewBindings.findChildViewById(rootView, id);
      if (pgvPlayingPeople == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rl_game_download;
      RelativeLayout rlGameDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlGameDownload == null) {
        break missingId;
      }

      id = R.id.rl_game_download_down;
      RelativeLayout rlGameDownloadDown = ViewBindings.findChildViewById(rootView, id);
      if (rlGameDownloadDown == null) {
        break missingId;
      }

      id = R.id.rl_recommended;
      RelativeLayout rlRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommended == null) {
        break missingId;
      }

      id = R.id.rpb_game_progress;
      // Both progress views share the RoundProgressBarWidthNumber type, so keeping each ID paired
      // with its own variable is what stops them being swapped.
      RoundProgressBarWidthNumber rpbGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpbGameProgress == null) {
        break missingId;
      }

      id = R.id.rpb_game_progress_down;
      RoundProgressBarWidthNumber rpbGameProgressDown = ViewBindings.findChildViewById(rootView, id);
      if (rpbGameProgressDown == null) {
        break missingId;
      }

      id = R.id.sdv_game_cover;
      SimpleDraweeView sdvGameCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvGameCover == null) {
        break missingId;
      }

      id = R.id.sdv_game_detail_cover;
      SimpleDraweeView sdvGameDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvGameDetailCover == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tv_game_content;
      TextView tvGameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGameContent == null) {
        break missingId;
      }

      id = R.id.tv_game_play_people;
      TextView tvGamePlayPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePlayPeople == null) {
        break missingId;
      }

      id = R.id.tv_game_progress_down;
      TextView tvGameProgressDown = ViewBindings.findChildViewById(rootView, id);
      if (tvGameProgressDown == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // The five vLine views differ only by ID; their fields are told apart solely by this lookup
      // order.
      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.v_line5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.v_packs_down;
      View vPacksDown = ViewBindings.findChildViewById(rootView, id);
      if (vPacksDown == null) {
        break missingId;
      }

      id = R.id.v_white;
      View vWhite = ViewBindings.findChildViewById(rootView, id);
      if (vWhite == null) {
        break missingId;
      }

      id = R.id.view_pack_down_line;
      View viewPackDownLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPackDownLine == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means all 42 children were found.
      id = R.id.view_pack_top_line;
      View viewPackTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPackTopLine == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a RelativeLayout. Argument
      // order here must line up with the constructor's parameters one for one.
      return new ActivityGameDetailBinding((RelativeLayout) rootView, btnGameErection,
          btnGameFlErection, flDetail, hlvCartoonArr, ibGameErection, binding_icTitle, ivArrowDown,
          ivDotted, ivDownloadState, ivDownloadStateDown, layoutGameLabel, layoutGameLl,
          lineOtherTop, llGameCircle, llGameRecommend, binding_llOther, llPacks,
          binding_lvGameItemBar, pgvPlayingPeople, rlDetail, rlGameDownload, rlGameDownloadDown,
          rlRecommended, rpbGameProgress, rpbGameProgressDown, sdvGameCover, sdvGameDetailCover,
          tvBar, tvGameContent, tvGamePlayPeople, tvGameProgressDown, tvGameTitle, tvIntro, vLine1,
          vLine2, vLine3, vLine4, vLine5, vPacksDown, vWhite, viewPackDownLine, viewPackTopLine);
    }
    // Runs only after a break. The local String named missingId is separate from the block label
    // of the same name, because Java keeps labels and variables in different namespaces.
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name rather than the raw integer, so the absent
    // XML id can be found directly in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
