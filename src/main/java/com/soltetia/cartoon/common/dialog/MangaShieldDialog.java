/*
 * Bottom sheet that explains why a comic is hidden. `loadMangaHideDetail` fetches the details, and
 * on success the dialog shows itself in one of two layouts. If
 * `AppDiversionUtil.bindDiversionView` returns true, it shows the diversion layout with an image
 * and progress views. Otherwise it shows the server's title and reason above a horizontal list of
 * recommended comics. The `requesting` flag is shared by all callback paths and blocks overlapping
 * requests. `retry` reloads using the id stored by `setMangaId`.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.MangaShieldAdapter;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.bean.GetMangaHideDetailBean;
import com.soltetia.cartoon.common.utils.AppDiversionUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.HorizontalListView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

public class MangaShieldDialog extends BaseDialog {

	private ImageView closeButton;
	private TextView titleView;
	private TextView causeView;
	private TextView recommendView;
	private HorizontalListView mangaList;
	private RelativeLayout shieldLayout;
	private View shieldView;
	private String mangaId;
	/**
	 * True from the start of a request until any callback clears it. While true, new loads are
	 * ignored.
	 */
	private boolean requesting = false;
	private TextView causeInfoView;
	private LinearLayout showLayout;
	private TextView showButton;
	private ProgressBar progressBar;
	private ImageView mangaImage;
	private TextView progressText;

	public MangaShieldDialog(Context context) {
		super(context, R.style.dialogStyle);
		// Set in the constructor, so a touch outside the window also dismisses.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected int getLayoutId(int layoutResID) {
		return R.layout.dialog_manga_shield;
	}

	@Override
	protected void initData() {
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mangaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GetMangaHideDetailBean.MangasBean item = (GetMangaHideDetailBean.MangasBean)parent.getAdapter().getItem(position);
				if (item != null) {
					Intent intent = new Intent(getContext(), DetailActivity.class);
					// The id must parse as an integer, otherwise `parseInt` throws.
					intent.putExtra("mangaId", Integer.parseInt(StringUtils.toStringOrEmpty(item.getMangaId())));
					getContext().startActivity(intent);
				}
			}
		});

		// Tapping the outer layout dismisses. The inner `shieldView` listener stops taps on the
		// content from reaching it.
		shieldLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// swallow clicks so that taps inside the content don't dismiss the dialog
		shieldView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	protected void initView() {
		closeButton = findViewById(R.id.iv_close);
		titleView = findViewById(R.id.tv_shield_title);
		causeView = findViewById(R.id.tv_shield_cause);
		causeInfoView = findViewById(R.id.tv_shield_cause_info);
		showLayout = findViewById(R.id.ll_show_btn);
		showButton = findViewById(R.id.tv_show_btn);
		recommendView = findViewById(R.id.tv_manga_recommend);
		mangaList = findViewById(R.id.hlv_cartoon_arr);
		shieldLayout = findViewById(R.id.rl_shield);
		shieldView = findViewById(R.id.ll_shield);
		progressBar = findViewById(R.id.pb_progress_info);
		progressText = findViewById(R.id.tv_progress_info);
		mangaImage = findViewById(R.id.iv_mangax);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Full screen width, anchored to the bottom, using the bottom animation style.
		params.width = ManhuarenApplication.getScreenWidth();
		window.setWindowAnimations(R.style.dialogBottomAnimStyle);
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(params);
	}

	/**
	 * The argument is used only for this request; it does not update the `mangaId` field that
	 * `retry` reads.
	 */
	public void loadMangaHideDetail(String mangaId){

		// Returns silently while a request is outstanding, so repeated calls start at most one
		// request.
		if(requesting){
			return ;
		}
		requesting = true;
		MHRApiClient.getMangaHideDetail(mangaId, new MHRCallbackListener<GetMangaHideDetailBean>() {
			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				requesting = false;
				// Error paths only show a toast. The dialog is not shown.
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException error) {
				requesting = false;
				if(error != null){
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}

			}

			@Override
			public void onSuccess(GetMangaHideDetailBean result) {
				if(result != null){
					AppDiversion appDiversion = result.getAppDiversion();
					int isShowEntrance = result.getIsShowOtherEntrance();
					// Only the value 1 shows the extra entrance button; any other value hides it.
					if(isShowEntrance == 1){
						showLayout.setVisibility(View.VISIBLE);
						showButton.setText(StringUtils.toStringOrEmpty(result.getEntranceTitle()));
						DrawViewUilt.setRoundedBackground(showLayout, context.getResources().getColor(R.color.color_ff8950), ScreenUtils.dpToPx(22.0F));
						showLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The listener captures this response, so the button routes to
								// this result's URL and parameters.
								RouterUtil.startRoute(context, result.getRouteUrl(), result.getRouteParams());
								dismiss();
							}
						});
					}else{
						showLayout.setVisibility(View.GONE);
					}
					// A true result means the diversion views were bound, so the recommendation
					// list is hidden and the diversion layout is shown instead.
					if(AppDiversionUtil.bindDiversionView(context, MangaShieldDialog.this, appDiversion, progressText, progressBar)){
						causeInfoView.setVisibility(View.GONE);
						recommendView.setVisibility(View.GONE);
						mangaImage.setVisibility(View.VISIBLE);
						mangaList.setVisibility(View.GONE);
						titleView.setText("漫画已被屏蔽");
						causeView.setText(Html.fromHtml(context.getString(R.string.str_d_shield_cause, "【MangaX-宅基腐百合必备漫画神器】")));
						requesting = false;
						show();
					}else{
						titleView.setText(StringUtils.toStringOrEmpty(result.getHideTitle()));
						causeView.setText(StringUtils.toStringOrEmpty(result.getHideReason()));
						causeInfoView.setVisibility(View.GONE);
						mangaImage.setVisibility(View.GONE);
						progressText.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
						recommendView.setVisibility(View.VISIBLE);
						mangaList.setVisibility(View.VISIBLE);
						// With an empty list, the list and heading stay visible but keep their
						// previous adapter and text.
						if(!StringUtils.isListEmpty(result.getMangas())){
							recommendView.setText("推荐漫画");
							MangaShieldAdapter mAdapter = new MangaShieldAdapter();
							mAdapter.replaceItems(result.getMangas());
							mangaList.setAdapter(mAdapter);
						}
						show();
					}
				}
				// Also reached when the result is null. In that case the flag is cleared and
				// nothing is shown.
				requesting = false;
			}
		});
	}
	
	/**
	 * Shows the diversion layout without a network call, and with `causeInfoView` visible, unlike
	 * the load path. Does nothing if binding returns false.
	 */
	public void showAppDiversion(AppDiversion appDiversion){
		if(AppDiversionUtil.bindDiversionView(context, MangaShieldDialog.this, appDiversion, progressText, progressBar)){
			causeInfoView.setVisibility(View.VISIBLE);
			recommendView.setVisibility(View.GONE);
			mangaImage.setVisibility(View.VISIBLE);
			mangaList.setVisibility(View.GONE);
			titleView.setText("此话被锁住了哟Q v Q");
			causeInfoView.setText("(漫画人账号快速登录，余额可继续使用）");
			causeView.setText(Html.fromHtml(context.getString(R.string.str_d_shield_cause_info, "【MangaX-宅基腐百合必备】")));
			requesting = false;
			show();
		}
	}

	/**
	 * Reloads using the id from `setMangaId`. If that was never called, the field is null.
	 */
	public void retry(){
		loadMangaHideDetail(mangaId);
	}

	public void setMangaId(String mangaId){
		this.mangaId = mangaId;
	}
}
