/*
 * Holds the views of the album screen: the title bar and the album ListView. inflate builds the
 * layout and passes it to bind, which finds both children and throws on the first one missing.
 * Callers use getRoot and the two public fields.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 相册
 * 相册
 */
public final class ActivityAlbumImgfileBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LayoutTitleBinding icTitle;

	@NonNull
	public final ListView lvAlbum;

	private ActivityAlbumImgfileBinding(@NonNull LinearLayout rootView,
			@NonNull LayoutTitleBinding icTitle, @NonNull ListView lvAlbum) {
		this.rootView = rootView;
		this.icTitle = icTitle;
		this.lvAlbum = lvAlbum;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityAlbumImgfileBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityAlbumImgfileBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated unattached and then added with addView; parent must be non-null
		// when attachToParent is true.
		View root = inflater.inflate(R.layout.activity_album_imgfile, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityAlbumImgfileBinding bind(@NonNull View rootView) {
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
			// The title layout is bound before the list is looked up, so a fault in it is reported
			// first.
			LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

			id = R.id.lv_album;
			ListView lvAlbum = ViewBindings.findChildViewById(rootView, id);
			if (lvAlbum == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a LinearLayout; any other root fails with
			// ClassCastException.
			return new ActivityAlbumImgfileBinding((LinearLayout) rootView, binding_icTitle, lvAlbum);
		}
		// The resource name goes into the message so the missing view can be found in the layout.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
