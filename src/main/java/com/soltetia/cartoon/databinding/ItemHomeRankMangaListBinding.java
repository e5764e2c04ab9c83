/*
 * Wraps the item_home_rank_manga_list layout, exposing a CardView and a RecyclerView below a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves
 * cardView first, then rank_recyclerView, and returns a holder only if both are present; otherwise
 * it throws with the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemHomeRankMangaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView rankRecyclerView;

  private ItemHomeRankMangaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull RecyclerView rankRecyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rankRecyclerView = rankRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankMangaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller places getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankMangaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching lets the root's layout attributes be read against it, while
    // the flag below decides whether it is actually added.
    View root = inflater.inflate(R.layout.item_home_rank_manga_list, parent, false);
    if (attachToParent) {
      // Runs after inflation, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankMangaListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If cardView is missing, id still equals R.id.cardView at the break and rank_recyclerView is
    // never looked up.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rank_recyclerView;
      // A view with this id that is not a RecyclerView fails the implicit cast at this assignment
      // with ClassCastException instead of producing null.
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      // Reached only with both children non-null; the root must be a ConstraintLayout for the
      // cast.
      return new ItemHomeRankMangaListBinding((ConstraintLayout) rootView, cardView,
          rankRecyclerView);
    }
    // The failing id is converted to its package, type and entry name so the exception shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
