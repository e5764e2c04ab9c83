/*
 * Gives typed access to the activity_game_packet_notes layout, whose RelativeLayout root holds a
 * title include, two more included item layouts, a bottom LinearLayout, a ListView and a
 * SwipeRefreshLayout. The inflate overloads create the tree and delegate to bind. bind walks the
 * six ids in a fixed order, wraps each included layout in its own binding as soon as that view is
 * found, and throws on the first id that is absent. The result is an immutable holder whose fields
 * mirror that lookup order.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityGamePacketNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  /**
   * Nested binding for the included bar layout, built from the view found under include_notes_bar.
   */
  @NonNull
  public final LvGameItemBarBinding includeNotesBar;

  /**
   * Nested binding for the included game item layout, built from the view found under
   * include_notes_game.
   */
  @NonNull
  public final LvGameItemBinding includeNotesGame;

  @NonNull
  public final LinearLayout llBottomItem;

  @NonNull
  public final ListView lvGamePacketNotes;

  @NonNull
  public final SwipeRefreshLayout srlGamePacketNotes;

  private ActivityGamePacketNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull LvGameItemBarBinding includeNotesBar,
      @NonNull LvGameItemBinding includeNotesGame, @NonNull LinearLayout llBottomItem,
      @NonNull ListView lvGamePacketNotes, @NonNull SwipeRefreshLayout srlGamePacketNotes) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.includeNotesBar = includeNotesBar;
    this.includeNotesGame = includeNotesGame;
    this.llBottomItem = llBottomItem;
    this.lvGamePacketNotes = lvGamePacketNotes;
    this.srlGamePacketNotes = srlGamePacketNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamePacketNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot into the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePacketNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the later addView is the only attach; with a true
    // attachToParent a null parent would fail at that addView.
    View root = inflater.inflate(R.layout.activity_game_packet_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamePacketNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      // Each include is fetched as a plain View and then handed to its own binding's bind, which
      // resolves that layout's inner views.
      id = R.id.include_notes_bar;
      View includeNotesBar = ViewBindings.findChildViewById(rootView, id);
      if (includeNotesBar == null) {
        break missingId;
      }
      LvGameItemBarBinding binding_includeNotesBar = LvGameItemBarBinding.bind(includeNotesBar);

      id = R.id.include_notes_game;
      View includeNotesGame = ViewBindings.findChildViewById(rootView, id);
      if (includeNotesGame == null) {
        break missingId;
      }
      LvGameItemBinding binding_includeNotesGame = LvGameItemBinding.bind(includeNotesGame);

      // Example: when ll_bottom_item is missing, the three include bindings have already been
      // built but are dropped, and the thrown message names ll_bottom_item; the list and refresh
      // lookups never run.
      id = R.id.ll_bottom_item;
      LinearLayout llBottomItem = ViewBindings.findChildViewById(rootView, id);
      if (llBottomItem == null) {
        break missingId;
      }

      id = R.id.lv_game_packet_notes;
      ListView lvGamePacketNotes = ViewBindings.findChildViewById(rootView, id);
      if (lvGamePacketNotes == null) {
        break missingId;
      }

      id = R.id.srl_game_packet_notes;
      SwipeRefreshLayout srlGamePacketNotes = ViewBindings.findChildViewById(rootView, id);
      if (srlGamePacketNotes == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list, which matches the lookup order
      // above; swapping two views of the same type here would compile but bind the wrong widgets.
      return new ActivityGamePacketNotesBinding((RelativeLayout) rootView, binding_icTitle,
          binding_includeNotesBar, binding_includeNotesGame, llBottomItem, lvGamePacketNotes,
          srlGamePacketNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
