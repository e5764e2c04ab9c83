/*
 * Shows the user's recently collected manga in a horizontal list, in a full-width sheet at the
 * bottom of the screen. showMangas fills the title and the shared adapter, which renders each
 * manga with a view holder. An item whose mangaId is -1 stands for "see more". Tapping it, or the
 * collect button, switches the HomeActivity host to its collection tab; tapping any other item
 * opens that manga's detail page.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetLatestCollectionMangaBean;
import com.soltetia.cartoon.bean.GetLatestCollectionMangaBean.Manga;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.HorizontalListView;

import java.util.ArrayList;

/**
 * 首页提示收藏的对话框
 */
public class HomeCollectAlertDialog extends BaseDialog {

	private TextView titleText;
	private HorizontalListView mangaList;
	private MyAdapter adapter;
	private TextView gotoCollectButton;

	public HomeCollectAlertDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	@Override
	protected int getLayoutId(int i) {
		return R.layout.dialog_home_collect_alert;
	}

	@Override
	protected void initView() {
		titleText = findViewById(R.id.tv_title2);
		mangaList = findViewById(R.id.hlv_manga_arr);
		gotoCollectButton = findViewById(R.id.tv_goto_collect);
		// The adapter is created lazily by getMangaAdapter, so the list and showMangas share one
		// instance whatever order they first ask for it.
		mangaList.setAdapter(getMangaAdapter());
		setCanceledOnTouchOutside(true);
		//设置弹出框到屏幕底部
		Window win = getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = ManhuarenApplication.getScreenWidth();
		win.setWindowAnimations(R.style.dialogBottomAnimStyle);
		win.setGravity(Gravity.BOTTOM);//设置弹出框到屏幕底部
		win.setAttributes(lp);
	}

    @Override
	protected void initData() {
		gotoCollectButton.setOnClickListener(createCollectClickListener());
		mangaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyAdapter adapter = (MyAdapter) mangaList.getAdapter();
				// Dismisses before navigating, so the dialog is gone whichever branch runs.
				if (adapter != null && context != null) {
					dismiss();
					//如果点击的是“去看看”进入收藏模块
					int mangaId = ((Manga) adapter.getItem(position)).getMangaId();
					// -1 marks the "more" entry that showMangas appends.
					if(mangaId==-1) {
                        if (context instanceof HomeActivity) {
                            HomeActivity ac = (HomeActivity) context;
                            // When the host is not a HomeActivity, tapping the "more" entry only
                            // closes the dialog.
                            ac.setFragmentIndicator(3);
                        }
                        //如果点击的是 漫画，进入漫画详情页面
                    }else {
                        Intent intent = new Intent(context, DetailActivity.class);
                        // The detail page receives the id under the extra key "mangaId".
                        intent.putExtra("mangaId", mangaId);
                        context.startActivity(intent);
                    }
				}
			}

		});
	}

	/**
	 * Must be called after initView because it writes titleText; a null or empty list is ignored.
	 * The title count is the list size before any extra entry is added. When totalCount is over
	 * 20, an entry with mangaId -1 is appended to the caller's own list. For example, 20 mangas
	 * with totalCount 35 give a title of 20 and 21 rows, the last being the "more" row.
	 */
	public void showMangas(ArrayList<Manga> mangas,int totalCount) {
		if (StringUtils.isListEmpty(mangas)) return;
		titleText.setText(Html.fromHtml(ManhuarenApplication.getInstance().getString(R.string.str_dialog_hca_title2, "" + mangas.size())));
		//如果收藏比较多，当前只展示20本，最后加一个从去看看:mangaId==-1
		if(totalCount>20) {
			Manga manga = new GetLatestCollectionMangaBean().new Manga();
			manga.setMangaId(-1);
			mangas.add(manga);
		}
		getMangaAdapter().replaceItems(mangas);
	}

	private MyAdapter getMangaAdapter() {
		if (adapter == null) {
			adapter = new MyAdapter();
		}
		return adapter;
	}

	public class MyAdapter extends AdapterBase<Manga> {

		/**
		 * Rows are recycled: a new row is inflated and tagged with its holder only when none is
		 * passed in; otherwise the tagged holder is reused.
		 */
		@Override
		protected View getItemView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hlv_dhca_collect_alert, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
            Manga manga =getItems().get(i);
			holder.nameText.setText(StringUtils.toStringOrEmpty(manga.getMangaName()));
			holder.coverView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(manga.getMangaCoverimageUrl())));
			holder.updateText.setText(StringUtils.toStringOrEmpty(manga.getMangaNewestContent()));
			//如果列表项mangaId==-1显示为更多图标，点击进入收藏模块
			holder.moreIcon.setVisibility(manga.getMangaId()==-1?View.VISIBLE:View.GONE);
			return view;
		}

		private class ViewHolder {

			private TextView nameText;
			private SimpleDraweeView coverView;
			private TextView updateText;
			private ImageView moreIcon;

			private ViewHolder(View view) {
				coverView = view.findViewById(R.id.iv_cartoon_pic);
				nameText = view.findViewById(R.id.tv_cartoon_name);
				updateText = view.findViewById(R.id.tv_cartoon_update);
				moreIcon = view.findViewById(R.id.iv_more);
			}
		}
	}

	/**
	 * Acts only when the dialog's context is a HomeActivity; otherwise the click does nothing and
	 * the dialog stays open.
	 */
	private View.OnClickListener createCollectClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (context instanceof HomeActivity) {
					dismiss();

					if (context instanceof HomeActivity) {
						HomeActivity ac = (HomeActivity) context;
						ac.setFragmentIndicator(3);
					}
				}
			}
		};
	}
}
