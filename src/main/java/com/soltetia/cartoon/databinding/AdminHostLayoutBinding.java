/*
 * Wraps the admin host layout's view tree and keeps direct references to the fourteen views it
 * looks up, so callers can read or fill them without searching again. Both inflate overloads build
 * the tree from R.layout.admin_host_layout and pass it to bind. bind finds each child by id in a
 * fixed order and either returns a fully populated instance or throws, naming the first id it
 * could not find. The root must be a LinearLayout, because bind casts it and reuses it as llHost.
 * An instance holds only these final references, so it stays tied to the one tree it was bound
 * from.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class AdminHostLayoutBinding implements ViewBinding {
  /**
   * Same object as llHost; kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven EditText and TextView pairs follow. bind sets each field only after a non-null lookup,
   * so no field is null on a returned instance.
   */
  @NonNull
  public final EditText etAdsHost;

  @NonNull
  public final EditText etClubHost;

  @NonNull
  public final EditText etIpHost;

  @NonNull
  public final EditText etMangaHost;

  @NonNull
  public final EditText etPayHost;

  @NonNull
  public final EditText etSubAccountHost;

  @NonNull
  public final EditText etVerHost;

  /**
   * bind does not look this up as a child; it assigns the root itself here, so llHost and
   * getRoot() are the same view.
   */
  @NonNull
  public final LinearLayout llHost;

  @NonNull
  public final TextView tvAdsHost;

  @NonNull
  public final TextView tvClubHost;

  @NonNull
  public final TextView tvIpHost;

  @NonNull
  public final TextView tvMangaHost;

  @NonNull
  public final TextView tvPayHost;

  @NonNull
  public final TextView tvSubAccountHost;

  @NonNull
  public final TextView tvVerHost;

  /**
   * Private, so instances come only from inflate or bind, and those reach this constructor only
   * after every view has been found.
   */
  private AdminHostLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etAdsHost,
      @NonNull EditText etClubHost, @NonNull EditText etIpHost, @NonNull EditText etMangaHost,
      @NonNull EditText etPayHost, @NonNull EditText etSubAccountHost,
      @NonNull EditText etVerHost, @NonNull LinearLayout llHost, @NonNull TextView tvAdsHost,
      @NonNull TextView tvClubHost, @NonNull TextView tvIpHost, @NonNull TextView tvMangaHost,
      @NonNull TextView tvPayHost, @NonNull TextView tvSubAccountHost,
      @NonNull TextView tvVerHost) {
    this.rootView = rootView;
    this.etAdsHost = etAdsHost;
    this.etClubHost = etClubHost;
    this.etIpHost = etIpHost;
    this.etMangaHost = etMangaHost;
    this.etPayHost = etPayHost;
    this.etSubAccountHost = etSubAccountHost;
    this.etVerHost = etVerHost;
    this.llHost = llHost;
    this.tvAdsHost = tvAdsHost;
    this.tvClubHost = tvClubHost;
    this.tvIpHost = tvIpHost;
    this.tvMangaHost = tvMangaHost;
    this.tvPayHost = tvPayHost;
    this.tvSubAccountHost = tvSubAccountHost;
    this.tvVerHost = tvVerHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminHostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against any container and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminHostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done below by addView instead, so that the new root, not the parent, is what reaches bind.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.admin_host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Checking the freshly inflated tree here means a layout that lacks a required id fails at
    // creation rather than on first use.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere. It must contain every id below, and its root must be a
   * LinearLayout, or the cast that produces llHost throws ClassCastException.
   */
  @NonNull
  public static AdminHostLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_ads_host;
      // findChildViewById returns a generic view that is cast to the declared type on assignment.
      // An id bound to another widget class therefore throws ClassCastException here instead of
      // giving null.
      EditText etAdsHost = ViewBindings.findChildViewById(rootView, id);
      if (etAdsHost == null) {
        break missingId;
      }

      id = R.id.et_club_host;
      EditText etClubHost = ViewBindings.findChildViewById(rootView, id);
      if (etClubHost == null) {
        break missingId;
      }

      id = R.id.et_ip_host;
      EditText etIpHost = ViewBindings.findChildViewById(rootView, id);
      if (etIpHost == null) {
        break missingId;
      }

      id = R.id.et_manga_host;
      EditText etMangaHost = ViewBindings.findChildViewById(rootView, id);
      if (etMangaHost == null) {
        break missingId;
      }

      id = R.id.et_pay_host;
      EditText etPayHost = ViewBindings.findChildViewById(rootView, id);
      if (etPayHost == null) {
        break missingId;
      }

      id = R.id.et_sub_account_host;
      EditText etSubAccountHost = ViewBindings.findChildViewById(rootView, id);
      if (etSubAccountHost == null) {
        break missingId;
      }

      id = R.id.et_ver_host;
      EditText etVerHost = ViewBindings.findChildViewById(rootView, id);
      if (etVerHost == null) {
        break missingId;
      }

      // This cast runs only after the seven EditText lookups. A root that is not a LinearLayout
      // but also lacks one of those EditTexts reports the missing id rather than failing the cast.
      LinearLayout llHost = (LinearLayout) rootView;

      id = R.id.tv_ads_host;
      TextView tvAdsHost = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsHost == null) {
        break missingId;
      }

      id = R.id.tv_club_host;
      TextView tvClubHost = ViewBindings.findChildViewById(rootView, id);
      if (tvClubHost == null) {
        break missingId;
      }

      id = R.id.tv_ip_host;
      TextView tvIpHost = ViewBindings.findChildViewById(rootView, id);
      if (tvIpHost == null) {
        break missingId;
      }

      id = R.id.tv_manga_host;
      TextView tvMangaHost = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaHost == null) {
        break missingId;
      }

      id = R.id.tv_pay_host;
      TextView tvPayHost = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHost == null) {
        break missingId;
      }

      id = R.id.tv_sub_account_host;
      TextView tvSubAccountHost = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountHost == null) {
        break missingId;
      }

      id = R.id.tv_ver_host;
      TextView tvVerHost = ViewBindings.findChildViewById(rootView, id);
      if (tvVerHost == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the first argument and llHost are the
      // same root view.
      return new AdminHostLayoutBinding((LinearLayout) rootView, etAdsHost, etClubHost, etIpHost,
          etMangaHost, etPayHost, etSubAccountHost, etVerHost, llHost, tvAdsHost, tvClubHost,
          tvIpHost, tvMangaHost, tvPayHost, tvSubAccountHost, tvVerHost);
    }
    // id still holds the last id tried, which is the one that failed. If et_pay_host is absent,
    // the message ends with that id's full resource name, such as
    // "com.soltetia.cartoon:id/et_pay_host".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
