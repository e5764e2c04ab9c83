/*
 * Binds the dialog_txt_attention_item layout, a LinearLayout root with twelve named children: a
 * SimpleDraweeView, four ImageViews, four RelativeLayouts and three TextViews. The ImageViews and
 * RelativeLayouts come in pairs that share a suffix (auto_pay, del, download, top), but the
 * binding records no link between the members of a pair. inflate creates the tree and passes it to
 * bind. bind resolves the twelve ids in declaration order and throws on the first one that is
 * absent.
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

public final class DialogTxtAttentionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAutoPay;

  /**
   * imgCover uses the Fresco SimpleDraweeView type, so the layout must declare that class for this
   * id. With any other type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imgCover;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final RelativeLayout reAutoPay;

  @NonNull
  public final RelativeLayout reDel;

  @NonNull
  public final RelativeLayout reDownload;

  @NonNull
  public final RelativeLayout reTop;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDetail;

  /**
   * Parameter order matches the field order and the order of lookups in bind. Several parameters
   * share a type, so a swapped argument would still compile and would silently bind the wrong
   * view.
   */
  private DialogTxtAttentionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAutoPay, @NonNull SimpleDraweeView imgCover,
      @NonNull ImageView imgDel, @NonNull ImageView imgDownload, @NonNull ImageView imgTop,
      @NonNull RelativeLayout reAutoPay, @NonNull RelativeLayout reDel,
      @NonNull RelativeLayout reDownload, @NonNull RelativeLayout reTop,
      @NonNull TextView tvBookName, @NonNull TextView tvDescribe, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.imgAutoPay = imgAutoPay;
    this.imgCover = imgCover;
    this.imgDel = imgDel;
    this.imgDownload = imgDownload;
    this.imgTop = imgTop;
    this.reAutoPay = reAutoPay;
    this.reDel = reDel;
    this.reDownload = reDownload;
    this.reTop = reTop;
    this.tvBookName = tvBookName;
    this.tvDescribe = tvDescribe;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxtAttentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxtAttentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false. If the flag were forwarded, inflate would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_txt_attention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxtAttentionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Example: with img_auto_pay and img_cover present but img_del absent, the block is left with
    // id equal to R.id.img_del, and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.img_auto_pay;
      ImageView imgAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoPay == null) {
        break missingId;
      }

      id = R.id.img_cover;
      SimpleDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.re_auto_pay;
      RelativeLayout reAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (reAutoPay == null) {
        break missingId;
      }

      id = R.id.re_del;
      RelativeLayout reDel = ViewBindings.findChildViewById(rootView, id);
      if (reDel == null) {
        break missingId;
      }

      id = R.id.re_download;
      RelativeLayout reDownload = ViewBindings.findChildViewById(rootView, id);
      if (reDownload == null) {
        break missingId;
      }

      id = R.id.re_top;
      RelativeLayout reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // Reached only once all twelve views are non-null, so the binding's public fields honour
      // their @NonNull markers.
      return new DialogTxtAttentionItemBinding((LinearLayout) rootView, imgAutoPay, imgCover,
          imgDel, imgDownload, imgTop, reAutoPay, reDel, reDownload, reTop, tvBookName, tvDescribe,
          tvDetail);
    }
    // getResourceName gives the package-qualified name, so the message shows the id in readable
    // form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
