/*
 * A folder picker that lets the user browse directories, create a subfolder and confirm one path
 * as the storage location. All browsing state lives in a StorageViewDescriptor: list taps, the
 * back button and folder creation each change its path, and then call shouldRefresh, which copies
 * the path, the subfolder names and the mode into the header text, the bottom bar and the
 * StorageAdapter. The confirm button reports the chosen path through IStorageResultListener.
 * onClick and onItemClick read the descriptor without checking for null, so setDescriptor must be
 * called before the user can interact.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.StorageAdapter;
import com.soltetia.cartoon.anim.BgMoveAnim;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;

import java.io.File;

/**  
 * @Title: StorageView.java
 * @Prot: com.soltetia.cartoon.common.view
 * @Description: (漫画存储地址选择自定义类)
 * 
 */
public class StorageView extends BaseCustomRlView implements AdapterView.OnItemClickListener, View.OnClickListener {

	private TextView goBackButton;
	private TextView confirmButton;
	private TextView createButton;
	private View bottomLayout;
	private EditText createEdit;
	private TextView catalogView;
	private ListView contentList;
	private StorageAdapter adapter;
	/**
	 * Receives RESULT_SELECT together with the confirmed path; when it is null, confirming does
	 * nothing beyond the path check.
	 */
	private IStorageResultListener resultListener;

	/**
	 * Set only through setDescriptor; shouldRefresh and the click handlers all read and change
	 * this one instance.
	 */
	private StorageViewDescriptor descriptor;

	public StorageView(Context context) {
		super(context);
	}

	public StorageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StorageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_storage;
	}

	@Override
	protected void initViews(Context context) {
		createButton = findViewById(R.id.btn_create);
		goBackButton = findViewById(R.id.btn_go_back);
		confirmButton = findViewById(R.id.btn_confirm);
		bottomLayout = findViewById(R.id.rl_bottom);
		createEdit = findViewById(R.id.et_create);
		catalogView = findViewById(R.id.tv_catalog);
		contentList = findViewById(R.id.lv_content);
		adapter = new StorageAdapter();
		contentList.setAdapter(adapter);

		createButton.setOnClickListener(this);
		goBackButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		contentList.setOnItemClickListener(this);
	}

	@Override
	public boolean shouldRefresh() {
		// Returns false when no descriptor has been set yet, so the caller can tell that nothing
		// was drawn.
		if (descriptor == null) {
			return false;
		}
		adapter.setInsideCount(descriptor.getMode());
		if (!StringUtils.isBlank(descriptor.getPath())) {
			// A path without a slash is treated as the top level: the create/confirm bar and the
			// name box are hidden there, so nothing can be created or confirmed at that level.
			if (descriptor.getPath().contains("/")) {
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				bottomLayout.setVisibility(View.GONE);
				createEdit.setVisibility(View.GONE);
			}
			catalogView.setText(descriptor.getPath());
		}
		// A null or empty folder list still clears the adapter, so a leaf directory shows an empty
		// list rather than the previous folder's entries.
		if (!StringUtils.isListEmpty(descriptor.getFolders())) {
			adapter.clearItems();
			adapter.appendItems(descriptor.getFolders());
		} else {
			adapter.clearItems();
		}

		return true;
	}

	public String getCurrentPath() {
		// Returns "" when initViews has not run yet; otherwise the header text, which
		// shouldRefresh keeps equal to the descriptor path.
		if (catalogView != null) {
			return catalogView.getText().toString();
		}
		return "";
	}

	@Override
	public BaseDescriptor getDescriptor() {
		// When no descriptor is set, a fresh one is returned but not stored, so changes made to it
		// take effect only once it is passed to setDescriptor.
		return null == descriptor ? new StorageViewDescriptor() : descriptor;
	}

	public IStorageResultListener getStorageResultListener() {
		return resultListener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btn_create == id) {
			// Toggles the name box: it slides in when hidden, and slides out when shown, with GONE
			// applied only in onAnimationEnd so that the slide-out stays visible.
			if (createEdit.getVisibility() == View.GONE) {
				BgMoveAnim anim = new BgMoveAnim.Builder(false, 300, 0).setFromYValue(1.0f)
						.build();
				createEdit.setVisibility(View.VISIBLE);
				createEdit.startAnimation(anim);
			} else {
				Animation anim = new BgMoveAnim.Builder(false, 300, 0).setToYValue(1.0f).build();
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						createEdit.setVisibility(View.GONE);
					}
				});
				createEdit.startAnimation(anim);
			}
		} else if (R.id.btn_confirm == id) {
			// With the name box hidden, confirm selects the current folder; it is refused while
			// the path has no separator, meaning the top level is showing.
			if (createEdit.getVisibility() == View.GONE) {
				if (StringUtils.isBlank(descriptor.getPath())
						|| !descriptor.getPath().contains(File.separator)) {
					ToastUtils.showResourceToast(R.string.str_s_select_catalog_tip);
					return;
				}
				if (resultListener != null) {
					resultListener.onResult(IStorageResultListener.RESULT_SELECT,
							descriptor.getPath());
				}
			} else {
				if (StringUtils.isBlankObject(descriptor.getPath())
						|| !descriptor.getPath().contains(File.separator)) {
					ToastUtils.showResourceToast(R.string.str_s_select_create_tip);
					return;
				}
				if (StringUtils.isBlankObject(createEdit.getText())) {
					ToastUtils.showResourceToast(R.string.str_s_create_tip);
					return;
				}
				String name = createEdit.getText().toString();
				// The new folder is created inside the current path; for example,
				// "/storage/emulated/0" plus "Comics" gives "/storage/emulated/0/Comics".
				if (FileUtil.createDirectory(descriptor.getPath() + File.separator + name)) {
					ToastUtils.showResourceToast(R.string.str_s_create_success);
					Animation anim = new BgMoveAnim.Builder(false, 300, 0).setToYValue(1.0f)
							.build();
					anim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							createEdit.setVisibility(View.GONE);
							createEdit.setText("");
						}
					});
					createEdit.startAnimation(anim);
					// On success the picker moves into the new folder; setPath lists its
					// subfolders before shouldRefresh redraws the view.
					descriptor.setPath(descriptor.getPath() + File.separator + name);
					shouldRefresh();
				} else {
					ToastUtils.showResourceToast(R.string.str_s_create_failure);
				}
			}
		} else if (R.id.btn_go_back == id) {
			if (!StringUtils.isBlank(descriptor.getPath())
					&& descriptor.getPath().contains(File.separator)) {
				// Removes the last segment only when the separator is not the first character:
				// "/storage/emulated" becomes "/storage", while "/storage" (index 0) is left
				// unchanged, so the user cannot go above the first level.
				int index = descriptor.getPath().lastIndexOf(File.separator);
				if (index > 0) {
					descriptor.setPath(descriptor.getPath().substring(0, index));
					shouldRefresh();
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path;
		TextView name = view.findViewById(R.id.tv_folder_name);
		// At the home level the tapped name becomes the whole path; inside a folder it is appended
		// to the header path, for example "/sdcard" plus "Books" gives "/sdcard/Books".
		if (catalogView.getText() == null
				|| !context.getString(R.string.str_home).equals(catalogView.getText().toString())) {
			// A folder named "cache" below the home level cannot be entered; a toast is shown
			// instead.
			if (name.getText().toString().equals("cache")) {
				ToastUtils.showResourceToast(R.string.str_d_cache_no);
				return;
			} else {
				path = catalogView.getText() + "/" + name.getText();
			}
		} else {
			path = name.getText().toString();
		}
		descriptor.setPath(path);
		shouldRefresh();
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// Casts without checking the type, so the descriptor passed in must be a
		// StorageViewDescriptor.
		this.descriptor = (StorageViewDescriptor) descriptor;
	}

	public void setStorageResultListener(IStorageResultListener resultListener) {
		this.resultListener = resultListener;
	}

	public interface IStorageResultListener {

		// 选择
		public static final int RESULT_SELECT = 1;

		/**
		 * Called by the confirm button with RESULT_SELECT and a path that contains a separator.
		 */
		public void onResult(int result, String path);
	}

}
