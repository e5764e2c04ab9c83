/*
 * Holds the views of the page that lists comments approved in back-end review: the title bar, a
 * ListView, a bottom bar and a page label. inflate builds the layout and passes it to bind, which
 * finds the four children in order and throws on the first one missing. Callers use getRoot and
 * the public fields.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 新评论通过后台审核页面
 * 新评论通过后台审核页面
 */
public final class ActivityAdminCheckSuccessCommentBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	/**
	 * The included title layout is exposed through its own binding, not as a raw view.
	 */
	@NonNull
	public final LayoutTitleBinding icTitle;

	@NonNull
	public final ListView listview;

	@NonNull
	public final RelativeLayout rlBottom;

	@NonNull
	public final TextView tvPage;

	private ActivityAdminCheckSuccessCommentBinding(@NonNull RelativeLayout rootView,
			@NonNull LayoutTitleBinding icTitle, @NonNull ListView listview,
			@NonNull RelativeLayout rlBottom, @NonNull TextView tvPage) {
		this.rootView = rootView;
		this.icTitle = icTitle;
		this.listview = listview;
		this.rlBottom = rlBottom;
		this.tvPage = tvPage;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityAdminCheckSuccessCommentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityAdminCheckSuccessCommentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated unattached and then added with addView, so parent only supplies
		// layout params; parent must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.activity_admin_check_success_comment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityAdminCheckSuccessCommentBinding bind(@NonNull View rootView) {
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
			// Binds the title layout at once, so a fault inside it is reported before the list is
			// looked up.
			LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

			id = R.id.listview;
			ListView listview = ViewBindings.findChildViewById(rootView, id);
			if (listview == null) {
				break missingId;
			}

			id = R.id.rl_bottom;
			RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
			if (rlBottom == null) {
				break missingId;
			}

			id = R.id.tv_page;
			TextView tvPage = ViewBindings.findChildViewById(rootView, id);
			if (tvPage == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a RelativeLayout; any other root fails
			// with ClassCastException.
			return new ActivityAdminCheckSuccessCommentBinding((RelativeLayout) rootView,
					binding_icTitle, listview, rlBottom, tvPage);
		}
		// The resource name goes into the message so the missing view can be found in the layout.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
