/*
 * Holds typed references to the views of the view_game_packet_detail_head layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands the root to bind. bind
 * looks up each required child by id, wraps the included game item in its own LvGameItemBinding,
 * and only then calls the private constructor. A missing child ends the lookup with a
 * NullPointerException. Once built, the fields never change, and getRoot returns the root that was
 * passed to bind.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewGamePacketDetailHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPacketDole;

  @NonNull
  public final LvGameItemBinding includeGameItem;

  @NonNull
  public final ImageView ivDottedLine;

  @NonNull
  public final ImageView ivDottedLine2;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ProgressBar pbGamePacks;

  @NonNull
  public final RelativeLayout rlPacketDetail;

  @NonNull
  public final TextView tvLoadDole;

  @NonNull
  public final TextView tvPacketExplain;

  @NonNull
  public final TextView tvPacketName;

  @NonNull
  public final TextView tvPacketSurplus;

  @NonNull
  public final TextView tvPacketTime;

  @NonNull
  public final TextView tvPeopleDole;

  @NonNull
  public final TextView tvTools;

  /**
   * Private so that instances come only through bind, which has already checked every argument for
   * null.
   */
  private ViewGamePacketDetailHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPacketDole, @NonNull LvGameItemBinding includeGameItem,
      @NonNull ImageView ivDottedLine, @NonNull ImageView ivDottedLine2, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull ProgressBar pbGamePacks,
      @NonNull RelativeLayout rlPacketDetail, @NonNull TextView tvLoadDole,
      @NonNull TextView tvPacketExplain, @NonNull TextView tvPacketName,
      @NonNull TextView tvPacketSurplus, @NonNull TextView tvPacketTime,
      @NonNull TextView tvPeopleDole, @NonNull TextView tvTools) {
    this.rootView = rootView;
    this.btnPacketDole = btnPacketDole;
    this.includeGameItem = includeGameItem;
    this.ivDottedLine = ivDottedLine;
    this.ivDottedLine2 = ivDottedLine2;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.pbGamePacks = pbGamePacks;
    this.rlPacketDetail = rlPacketDetail;
    this.tvLoadDole = tvLoadDole;
    this.tvPacketExplain = tvPacketExplain;
    this.tvPacketName = tvPacketName;
    this.tvPacketSurplus = tvPacketSurplus;
    this.tvPacketTime = tvPacketTime;
    this.tvPeopleDole = tvPeopleDole;
    this.tvTools = tvTools;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGamePacketDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGamePacketDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can produce matching layout params.
    // Attachment is left false here and done by addView below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_game_packet_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGamePacketDetailHeadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets any failed lookup jump to the error code below, with id still
    // holding the id just tried. For example, if tv_packet_name is absent, the lookups before it
    // succeed and the message names tv_packet_name.
    missingId: {
      id = R.id.btn_packet_dole;
      Button btnPacketDole = ViewBindings.findChildViewById(rootView, id);
      if (btnPacketDole == null) {
        break missingId;
      }

      id = R.id.include_game_item;
      View includeGameItem = ViewBindings.findChildViewById(rootView, id);
      if (includeGameItem == null) {
        break missingId;
      }
      // Any exception from LvGameItemBinding.bind propagates from here, before the remaining
      // lookups run.
      LvGameItemBinding binding_includeGameItem = LvGameItemBinding.bind(includeGameItem);

      id = R.id.iv_dotted_line;
      ImageView ivDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLine == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line2;
      ImageView ivDottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLine2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.pb_game_packs;
      ProgressBar pbGamePacks = ViewBindings.findChildViewById(rootView, id);
      if (pbGamePacks == null) {
        break missingId;
      }

      id = R.id.rl_packet_detail;
      RelativeLayout rlPacketDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlPacketDetail == null) {
        break missingId;
      }

      id = R.id.tv_load_dole;
      TextView tvLoadDole = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadDole == null) {
        break missingId;
      }

      id = R.id.tv_packet_explain;
      TextView tvPacketExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketExplain == null) {
        break missingId;
      }

      id = R.id.tv_packet_name;
      TextView tvPacketName = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketName == null) {
        break missingId;
      }

      id = R.id.tv_packet_surplus;
      TextView tvPacketSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketSurplus == null) {
        break missingId;
      }

      id = R.id.tv_packet_time;
      TextView tvPacketTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketTime == null) {
        break missingId;
      }

      id = R.id.tv_people_dole;
      TextView tvPeopleDole = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleDole == null) {
        break missingId;
      }

      id = R.id.tv_tools;
      TextView tvTools = ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ViewGamePacketDetailHeadBinding((RelativeLayout) rootView, btnPacketDole,
          binding_includeGameItem, ivDottedLine, ivDottedLine2, line, line2, line3, pbGamePacks,
          rlPacketDetail, tvLoadDole, tvPacketExplain, tvPacketName, tvPacketSurplus, tvPacketTime,
          tvPeopleDole, tvTools);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
