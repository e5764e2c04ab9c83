/*
 * Provides typed access to the views of one list-item layout with a RelativeLayout root: a switch
 * button, an image, four plain Views, a nested RelativeLayout and two text views. The inflate
 * overloads create the hierarchy and delegate to bind. bind resolves the nine ids one after
 * another and either returns a binding holding them or throws with the name of the first id it
 * could not find. Nothing is stored apart from these references, and all of them are final.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvItemReadSettingBinding implements ViewBinding {
  /**
   * Root of the item, kept private and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibtnSwitch;

  @NonNull
  public final ImageView ivMore;

  /**
   * lineAll, lineEnd, lineHalf and lineHead are held as plain Views, so bind checks only that each
   * id exists.
   */
  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final View lineHead;

  /**
   * rlLayout is a RelativeLayout found below the root, distinct from the root itself.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  /**
   * Called only by bind, after each of the nine lookups has returned a view.
   */
  private LvItemReadSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibtnSwitch, @NonNull ImageView ivMore, @NonNull View lineAll,
      @NonNull View lineEnd, @NonNull View lineHalf, @NonNull View lineHead,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvContent, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ibtnSwitch = ibtnSwitch;
    this.ivMore = ivMore;
    this.lineAll = lineAll;
    this.lineEnd = lineEnd;
    this.lineHalf = lineHalf;
    this.lineHead = lineHead;
    this.rlLayout = rlLayout;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the item with no parent, so any layout attributes that need a parent are not resolved
   * until the view is added elsewhere.
   */
  @NonNull
  public static LvItemReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemReadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving a parent lets the inflater build layout params suited to it, while the attach step
    // stays under this method's control.
    View root = inflater.inflate(R.layout.lv_item_read_setting, parent, false);
    // Requires a non-null parent whenever attaching is requested, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is searched below its children for each id and is later cast, so it must be this
   * layout's RelativeLayout root.
   */
  @NonNull
  public static LvItemReadSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The error reports the first id in this order that is absent; for example, with ibtn_switch
      // and iv_more found but line_all absent, line_all is named and the rest go unchecked.
      id = R.id.ibtn_switch;
      ImageButton ibtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_end;
      View lineEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.line_half;
      View lineHalf = ViewBindings.findChildViewById(rootView, id);
      if (lineHalf == null) {
        break missingId;
      }

      id = R.id.line_head;
      View lineHead = ViewBindings.findChildViewById(rootView, id);
      if (lineHead == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Runs only after the last lookup succeeds; a root of any other ViewGroup type throws
      // ClassCastException at this cast.
      return new LvItemReadSettingBinding((RelativeLayout) rootView, ibtnSwitch, ivMore, lineAll,
          lineEnd, lineHalf, lineHead, rlLayout, tvContent, tvLabel);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
