/*
 * Holds the views of the account authority layout. inflate builds the layout and passes it to
 * bind, which finds the included title bar and the recycler view by id and throws if either is
 * missing. Callers use getRoot as the content view and the public fields to reach the children
 * directly.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 授权列表
 * 授权列表
 */
public final class ActivityAccountAuthorityBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LayoutTitleBinding icTitle;

	@NonNull
	public final RecyclerView recyclerView;

	private ActivityAccountAuthorityBinding(@NonNull ConstraintLayout rootView,
			@NonNull LayoutTitleBinding icTitle, @NonNull RecyclerView recyclerView) {
		this.rootView = rootView;
		this.icTitle = icTitle;
		this.recyclerView = recyclerView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityAccountAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityAccountAuthorityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated unattached and then added with addView, so parent only supplies
		// layout params; parent must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.activity_account_authority, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityAccountAuthorityBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each lookup sets id before searching, so a break reaches the throw with the id of the
		// first missing view.
		missingId: {
			id = R.id.ic_title;
			View icTitle = ViewBindings.findChildViewById(rootView, id);
			if (icTitle == null) {
				break missingId;
			}
			LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a ConstraintLayout; any other root fails
			// with ClassCastException.
			return new ActivityAccountAuthorityBinding((ConstraintLayout) rootView, binding_icTitle,
					recyclerView);
		}
		// The resource name, not the raw number, goes into the message so the missing view can be
		// found in the layout.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
