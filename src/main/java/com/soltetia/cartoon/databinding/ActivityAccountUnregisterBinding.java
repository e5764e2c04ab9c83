/*
 * Holds the views of the account unregister layout: confirm button, agreement checkbox, content
 * container, title bar, avatar and background, five text views and a bottom view. inflate builds
 * the layout and passes it to bind, which looks up all twelve children in declaration order and
 * throws on the first one missing. Callers use getRoot as the content view and read the public
 * fields directly.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 注销
 * 注销
 */
public final class ActivityAccountUnregisterBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final Button btnConfirm;

	@NonNull
	public final CheckBox cbAgreement;

	@NonNull
	public final ConstraintLayout clContent;

	/**
	 * The included title layout is exposed through its own binding, not as a raw view.
	 */
	@NonNull
	public final LayoutTitleBinding icTitle;

	@NonNull
	public final ImageView ivAvatar;

	@NonNull
	public final ImageView ivAvatarBg;

	@NonNull
	public final TextView tvAgreement;

	@NonNull
	public final TextView tvDescription;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView tvTip;

	@NonNull
	public final TextView tvTitle;

	/**
	 * Typed as plain View, so callers get only View methods for the bottom background.
	 */
	@NonNull
	public final View viewBottomBg;

	/**
	 * Private, so instances come only from bind, after every child has been found.
	 */
	private ActivityAccountUnregisterBinding(@NonNull ConstraintLayout rootView,
			@NonNull Button btnConfirm, @NonNull CheckBox cbAgreement,
			@NonNull ConstraintLayout clContent, @NonNull LayoutTitleBinding icTitle,
			@NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarBg,
			@NonNull TextView tvAgreement, @NonNull TextView tvDescription,
			@NonNull TextView tvName, @NonNull TextView tvTip, @NonNull TextView tvTitle,
			@NonNull View viewBottomBg) {
		this.rootView = rootView;
		this.btnConfirm = btnConfirm;
		this.cbAgreement = cbAgreement;
		this.clContent = clContent;
		this.icTitle = icTitle;
		this.ivAvatar = ivAvatar;
		this.ivAvatarBg = ivAvatarBg;
		this.tvAgreement = tvAgreement;
		this.tvDescription = tvDescription;
		this.tvName = tvName;
		this.tvTip = tvTip;
		this.tvTitle = tvTitle;
		this.viewBottomBg = viewBottomBg;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityAccountUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityAccountUnregisterBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated unattached and then added with addView, so parent only supplies
		// layout params; parent must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.activity_account_unregister, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityAccountUnregisterBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each lookup sets id before searching, so any break reaches the throw with the id of the
		// first missing view.
		missingId: {
			id = R.id.btn_confirm;
			Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
			if (btnConfirm == null) {
				break missingId;
			}

			id = R.id.cb_agreement;
			CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
			if (cbAgreement == null) {
				break missingId;
			}

			id = R.id.cl_content;
			ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
			if (clContent == null) {
				break missingId;
			}

			id = R.id.ic_title;
			View icTitle = ViewBindings.findChildViewById(rootView, id);
			if (icTitle == null) {
				break missingId;
			}
			// The title layout is bound as soon as it is found, so a broken title layout fails
			// here before the remaining ids are checked.
			LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

			id = R.id.iv_avatar;
			ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
			if (ivAvatar == null) {
				break missingId;
			}

			id = R.id.iv_avatarBg;
			ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
			if (ivAvatarBg == null) {
				break missingId;
			}

			id = R.id.tv_agreement;
			TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
			if (tvAgreement == null) {
				break missingId;
			}

			id = R.id.tv_description;
			TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
			if (tvDescription == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView tvName = ViewBindings.findChildViewById(rootView, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tv_tip;
			TextView tvTip = ViewBindings.findChildViewById(rootView, id);
			if (tvTip == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.view_bottom_bg;
			View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
			if (viewBottomBg == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a ConstraintLayout; any other root fails
			// with ClassCastException.
			return new ActivityAccountUnregisterBinding((ConstraintLayout) rootView, btnConfirm,
					cbAgreement, clContent, binding_icTitle, ivAvatar, ivAvatarBg, tvAgreement,
					tvDescription, tvName, tvTip, tvTitle, viewBottomBg);
		}
		// The resource name goes into the message so the missing view can be found in the layout.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
