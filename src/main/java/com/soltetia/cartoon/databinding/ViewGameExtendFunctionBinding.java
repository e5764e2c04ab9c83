/*
 * Binds the view_game_extend_function layout: a LinearLayout root with three LinearLayout
 * children, llGameCircles, llQqChat and llQvotersChat, plus two plain Views, vDown and vTop.
 * inflate creates the tree and bind resolves all five by id. The first id that comes back absent,
 * in the order the code checks them, stops the bind with a NullPointerException that names it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewGameExtendFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGameCircles;

  @NonNull
  public final LinearLayout llQqChat;

  @NonNull
  public final LinearLayout llQvotersChat;

  @NonNull
  public final View vDown;

  @NonNull
  public final View vTop;

  private ViewGameExtendFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGameCircles, @NonNull LinearLayout llQqChat,
      @NonNull LinearLayout llQvotersChat, @NonNull View vDown, @NonNull View vTop) {
    this.rootView = rootView;
    this.llGameCircles = llGameCircles;
    this.llQqChat = llQqChat;
    this.llQvotersChat = llQvotersChat;
    this.vDown = vDown;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameExtendFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameExtendFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; with attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.view_game_extend_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameExtendFunctionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_game_circles;
      LinearLayout llGameCircles = ViewBindings.findChildViewById(rootView, id);
      if (llGameCircles == null) {
        break missingId;
      }

      id = R.id.ll_qq_chat;
      LinearLayout llQqChat = ViewBindings.findChildViewById(rootView, id);
      if (llQqChat == null) {
        break missingId;
      }

      id = R.id.ll_qvoters_chat;
      LinearLayout llQvotersChat = ViewBindings.findChildViewById(rootView, id);
      if (llQvotersChat == null) {
        break missingId;
      }

      id = R.id.v_down;
      // vDown and vTop are typed only as View, so any view class under those ids satisfies the
      // lookup, and only absence fails.
      View vDown = ViewBindings.findChildViewById(rootView, id);
      if (vDown == null) {
        break missingId;
      }

      id = R.id.v_top;
      // v_top is checked last, so it is reported only when all four earlier children exist.
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ViewGameExtendFunctionBinding((LinearLayout) rootView, llGameCircles, llQqChat,
          llQvotersChat, vDown, vTop);
    }
    // id holds the failing id. For example, a layout that has ll_game_circles but lacks ll_qq_chat
    // stops at the second check, and the message names ll_qq_chat's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
