/*
 * Binds the views of the activity_album_imgopt layout to typed fields so callers can reach them
 * without repeated lookups. The inflate methods inflate the layout and hand its root to bind, or a
 * caller can pass bind a view that already holds the layout. bind looks up each required child by
 * id and wraps the included title view in its own LayoutTitleBinding. It builds the object only
 * when every view is found, and otherwise throws with the name of the first absent id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityAlbumImgoptBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be one, or bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAlbumOpt;

  @NonNull
  public final GridView gvAlbumOpt;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final RelativeLayout rlAlbumOpt;

  @NonNull
  public final HorizontalScrollView scrollview;

  @NonNull
  public final LinearLayout selectedImageLayout;

  private ActivityAlbumImgoptBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAlbumOpt,
      @NonNull GridView gvAlbumOpt, @NonNull LayoutTitleBinding icTitle,
      @NonNull RelativeLayout rlAlbumOpt, @NonNull HorizontalScrollView scrollview,
      @NonNull LinearLayout selectedImageLayout) {
    this.rootView = rootView;
    this.btnAlbumOpt = btnAlbumOpt;
    this.gvAlbumOpt = gvAlbumOpt;
    this.icTitle = icTitle;
    this.rlAlbumOpt = rlAlbumOpt;
    this.scrollview = scrollview;
    this.selectedImageLayout = selectedImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumImgoptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumImgoptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached so it can be attached below. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_album_imgopt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumImgoptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so the error names the earliest absent one. If both
      // gv_album_opt and scrollview were absent, the message would name gv_album_opt, and
      // scrollview would never be searched for.
      id = R.id.btn_album_opt;
      Button btnAlbumOpt = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbumOpt == null) {
        break missingId;
      }

      id = R.id.gv_album_opt;
      GridView gvAlbumOpt = ViewBindings.findChildViewById(rootView, id);
      if (gvAlbumOpt == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title layout is bound before rl_album_opt and the later ids are looked up, so a
      // failure inside that binding surfaces first.
      LayoutTitleBinding bindingIcTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.rl_album_opt;
      RelativeLayout rlAlbumOpt = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbumOpt == null) {
        break missingId;
      }

      id = R.id.scrollview;
      HorizontalScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.selected_image_layout;
      LinearLayout selectedImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageLayout == null) {
        break missingId;
      }

      return new ActivityAlbumImgoptBinding((RelativeLayout) rootView, btnAlbumOpt, gvAlbumOpt,
          bindingIcTitle, rlAlbumOpt, scrollview, selectedImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
