/*
 * Binds the settings screen's RelativeLayout, with an included title and a ListView, to typed
 * fields. Both inflate paths end in bind, which finds ic_title, wraps it in IncludeTitleBinding,
 * then finds lv_setting. The binding is built only when both exist; a missing one ends in a
 * NullPointerException naming it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding made from the included title view rather than the view itself.
   */
  @NonNull
  public final IncludeTitleBinding icTitle;

  @NonNull
  public final ListView lvSetting;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding icTitle, @NonNull ListView lvSetting) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvSetting = lvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation; attaching is a separate addView done
   * only when attachToParent is true.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_icTitle = IncludeTitleBinding.bind(icTitle);

      // Looked up only after the title binding is built, so anything IncludeTitleBinding.bind
      // throws is raised before this list is checked.
      id = R.id.lv_setting;
      ListView lvSetting = ViewBindings.findChildViewById(rootView, id);
      if (lvSetting == null) {
        break missingId;
      }

      return new ActivitySettingBinding((RelativeLayout) rootView, binding_icTitle, lvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
