/*
 * Shows the current user's system messages in a paged list with pull-to-refresh, footer-driven
 * paging and an edit mode for deleting several messages at once. initView either clears all
 * messages on the server and loads the first page once that succeeds, or loads the first page
 * directly. Later pages come from loadMore, which builds its paging condition from the oldest
 * loaded items and passes it to systemMessage. The text of the right-hand button doubles as the
 * edit state (edit, cancel, delete), and every click handler both reads and rewrites it. The
 * adapter items' select flags are the selection state shared by select-all, item taps and
 * deletion.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.SysMessageAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.SystemMessageBean;
import com.soltetia.cartoon.bean.SystemMessageResultBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.SysMessageEntitiy;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息页面
 */
public class SysMessageActivity extends BaseActivity {

	private TextView mTitleTv,//标题TV
			mRightTv,//右边按钮TV
			mSelectAllTv;//全选TV
	private ImageView mLeftIv;//左边按钮IV
	private ListView mSysMessageLv;//消息ListView
	private FootView mFootView;//尾部
	private SwipeRefreshLayout mSysMessageSwipeLayout;//消息SwipeLayout
	private RelativeLayout mSelectRl;

	private SysMessageAdapter adapter;

	/**
	 * Value of the "type" field in a message's JSON body that makes a tap open its "url" in
	 * MHRWebActivity; taps on other types do nothing.
	 */
	public static final String FEED_BACK_REPLY = "FeedbackReply";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sys_message;
	}
	
	@Override
    protected void init(Bundle savedInstanceState) {
    }

	@Override
	protected void initView() {

		mSysMessageLv = findViewById(R.id.lv_sys_message);
		mSysMessageSwipeLayout = findViewById(R.id.srl_sys_message);
		mSysMessageSwipeLayout.setColorSchemeResources(R.color.color_8);

		mLeftIv = findViewById(R.id.iv_left);
		mRightTv = (TextView) findViewById(R.id.tv_right);

		mTitleTv = findViewById(R.id.tv_title);
		mTitleTv.setVisibility(View.VISIBLE);
		mTitleTv.setText(getString(R.string.str_sys_message_title));

		mLeftIv.setImageResource(R.drawable.icon_goback);
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(getString(R.string.str_edit));
		mSelectAllTv = (TextView) findViewById(R.id.tv_select_all);//全选
		mSelectRl = findViewById(R.id.ll_select_all);//底部的全选页面View

		mFootView = new FootView(this);
		// The footer is an extra list row after the adapter's items, which is why the item click
		// listener ignores positions at or past the adapter count.
		mSysMessageLv.addFooterView(mFootView);//设置添加尾部

		mSysMessageLv.setAdapter(getAdp());

		// With this extra the first page is requested only from the clear request's success
		// callback, so if the clear fails the list stays empty.
		if(getIntent().getBooleanExtra("sysMsgClear", false)) {//清空系统消息
			clearSystemMessages();
		} else {
			//默认进来显示第一页
			systemMessage("", "", true);
		}

	}

	/**
	 * Created lazily on first use; the listeners and callbacks reach the adapter through this
	 * method or through the field with a null check.
	 */
	private SysMessageAdapter getAdp() {
		if(null == adapter)
			adapter = new SysMessageAdapter();
		return adapter;
	}

	/**
	 * Walks the list backwards, takes the last item's create time and collects the quoted ids of
	 * the trailing items whose time compares equal to it, stopping at the first different time.
	 * For example, items with times T1, T2, T2 and ids 5, 8, 9 give last = T2 and sysIds = ["9",
	 * "8"] through ArrayList.toString. A null item aborts without a request, and an empty list
	 * leaves last blank, so nothing is sent.
	 */
	private void loadMore() {
		ArrayList<String> strings = new ArrayList<String>();
		String last = "";
		int count = getAdp().getCount();
		for(int i = count - 1; i >= 0; i --) {
			SysMessageEntitiy entitiy = getAdp().getItem(i);
			if(null == entitiy)
				return;
			if(StringUtils.isBlank(last)) {
				last = entitiy.getCreateTime();
				strings.add("\"" + entitiy.getId() + "\"");
			} else {
				if(TimerUtil.compareDateTimes(last, entitiy.getCreateTime()) == 0) {
					strings.add("\"" + entitiy.getId() + "\"");
				} else {
					break;
				}
			}
		}

		if(!StringUtils.isBlank(last))
			systemMessage(last, strings.toString(), false);

	}

	/**
	 * 获取系统消息请求
	 *
	 * @param lastCreateTime 最后消息的时间
	 * @param sysIds        选择分页查询的条件
	 * @param isRefresh      是否展示圈圈
	 */
	private void systemMessage(final String lastCreateTime, final String sysIds, final boolean isRefresh) {

		// The footer's loading state is the only guard against overlapping requests; a call made
		// while one is running just stops the swipe spinner.
		if(null != mFootView && !mFootView.isLoading()) {
			mFootView.showLoading();
			// A blank sysIds marks a first-page load: the footer is hidden and the results replace
			// the list instead of being appended to it.
			if(StringUtils.isBlank(sysIds))
				mFootView.setVisibility(View.GONE);
			else
				mFootView.setVisibility(View.VISIBLE);
			MHRApiClient.getSystemMessages(lastCreateTime, sysIds, new MHRCallbackListener<SystemMessageBean>() {

				@Override
				public void onPreExecute() {
					// Only a first-page load with isRefresh shows the blocking progress; a swipe
					// refresh already has its own spinner.
					if(StringUtils.isBlank(sysIds) && isRefresh)
						showCircularProgress();
				}

				@Override
				public SystemMessageBean onAsyncPreRequest() {
					// The cache key includes the user id, so each account has its own cached page,
					// and only isRefresh loads read or write it.
					if(isRefresh)
						return (SystemMessageBean)readCacheObject("sysMessageActivity_"+ UserInfoController.getUserId());
					return null;
				}

				@Override
				public void onAsyncPreSuccess(SystemMessageBean result) {
					if(isRefresh)
						saveCacheObject(result, "sysMessageActivity_"+ UserInfoController.getUserId());
				}

				@Override
				public void onSuccess(SystemMessageBean result) {
					dismissCircularProgress();
					if(null != mSysMessageLv)
						onRefreshComplete();

					// A null result is handled like a failure: the footer shows its failed state,
					// and tapping it retries the same load.
					if(null == result) {
						if(null != mFootView) {
							mFootView.showFailed();
							mFootView.setVisibility(View.VISIBLE);
						}
						return;
					}
					ArrayList<SystemMessageResultBean> treasureArr = result.getResult();
					// An empty page on a first-page load empties the list; on a later page it only
					// marks the end of the list.
					if(StringUtils.isListEmpty(treasureArr)) {
						if(StringUtils.isBlank(sysIds) && null != adapter)
							adapter.replaceItems(new ArrayList<SysMessageEntitiy>());
						if(null != mFootView) {
							mFootView.showNoMore();
							mFootView.setVisibility(View.VISIBLE);
						}
					} else {
						if(null != adapter) {
							ArrayList<SysMessageEntitiy> entities = new ArrayList<SysMessageEntitiy>();
							for(SystemMessageResultBean messageResultBean : treasureArr) {
								SysMessageEntitiy entity = new SysMessageEntitiy(messageResultBean);
								entities.add(entity);
							}
							if(StringUtils.isBlank(sysIds))
								adapter.replaceItems(entities);
							else
								adapter.appendItems(entities);

							if(null != mFootView)
								mFootView.showSuccess();
						}
					}
				}

				@Override
				public void onFailure(HttpException error) {
					if(null != mFootView) {
						mFootView.showFailed();
						mFootView.setVisibility(View.VISIBLE);
					}
					if(null != mSysMessageLv)
						onRefreshComplete();
					dismissCircularProgress();
				}

				@Override
				public void onCustomException(String code, String message) {
					if(null != mFootView) {
						mFootView.showFailed();
						mFootView.setVisibility(View.VISIBLE);
					}
					if(null != mSysMessageLv)
						onRefreshComplete();
					dismissCircularProgress();
				}

			});

		} else {
			if(null != mSysMessageLv)
				onRefreshComplete();
		}
	}

	/**
	 * Posts to the UI thread, so callbacks running on any thread can stop the swipe spinner.
	 */
	private void onRefreshComplete() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSysMessageSwipeLayout.setRefreshing(false);
			}
		});
	}

	@Override
	protected void initListener() {
		mLeftIv.setOnClickListener(btnOnClick());
		mRightTv.setOnClickListener(btnOnClick());
		mSelectRl.setOnClickListener(btnOnClick());
		mSelectAllTv.setOnClickListener(btnOnClick());
		mSysMessageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Skips the footer row, whose position equals the adapter count.
				if(position < getAdp().getCount()) {
					SysMessageEntitiy entitiy = getAdp().getItem(position);
					if(!getAdp().isSelectMode()) {
						try {
							// The message body must be JSON; a parse error is only logged and the
							// tap is ignored.
							JSONObject jsonObject = new JSONObject(entitiy.getSysMsg());
							String code = jsonObject.optString("type");
							if(code.equals(FEED_BACK_REPLY)){
								Intent intent = new Intent(SysMessageActivity.this, MHRWebActivity.class);
								intent.putExtra("webType", 6);
								intent.putExtra("webAdUrl", jsonObject.optString("url"));
								startActivity(intent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						if(null != entitiy) {
							// In select mode a tap toggles the item's flag and updates the tapped
							// row's check view directly, without notifyDataSetChanged. The right
							// button shows delete while any item is selected and cancel once none
							// is.
							entitiy.setIsSelect(!entitiy.isSelect());
							view.findViewById(R.id.tv_select_all).setSelected(entitiy.isSelect());
							if(entitiy.isSelect()) {
								mRightTv.setText(getString(R.string.str_delete));
							} else {
								if(isMsgSelect()) {
									mRightTv.setText(getString(R.string.str_delete));
								} else {
									mRightTv.setText(getString(R.string.str_cancel));
								}
								mSelectAllTv.setSelected(false);
							}
							// Select-all is marked while every item seen so far is selected and
							// cleared at the first unselected one, so after the loop it shows
							// whether all non-null items are selected.
							boolean isAll = true;
							for(SysMessageEntitiy messageEntitiy : getAdp().getItems()) {
								if(null != messageEntitiy) {
									if(!messageEntitiy.isSelect()) {
										if(mSelectAllTv.isSelected())
											mSelectAllTv.setSelected(false);
										isAll = false;
									}
									if(isAll)
										mSelectAllTv.setSelected(true);
								}
							}
						}
					}
				}
			}
		});

		getAdp().setOnBottomListener(new AdapterBase.OnBottomListener() {
			@Override
			public void onBottomReached(int lastItem) {
				// Paging starts only once the list has items; the first page always comes from
				// initView, a swipe refresh or a footer tap.
				if(getAdp().getCount() > 0)
					loadMore();
			}
		});

		mSysMessageSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A swipe refresh passes isRefresh false, so it shows no blocking progress and
				// neither reads nor writes the cache.
				systemMessage("", "", false);
			}
		});

		mFootView.setFootClickCallback(new FootView.FootClickCallback() {
			@Override
			public void onFootClick() {
				if(null == adapter)
					return;
				com.soltetia.cartoon.common.utils.Logger.debug("systemMessage===========>>" + adapter.getItems().size());
				// With an empty list a footer tap retries the first page; otherwise it requests
				// the next one.
				if(adapter.getItems().size() <= 0) {
					systemMessage("", "", false);
				} else {
					loadMore();
				}
			}
		});
	}

	/**
	 * 全选
	 */
	private void selectAll(boolean isSelect) {
		// Sets every item's flag and redraws all rows, unlike the per-row update done on an item
		// tap.
		for(SysMessageEntitiy messageEntitiy : getAdp().getItems()) {
			messageEntitiy.setIsSelect(isSelect);
		}
		getAdp().notifyDataSetChanged();
	}

	/**
	 * 按钮点击监听
	 */
	private View.OnClickListener btnOnClick() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if(id == R.id.iv_left) {
					finish();
					ClickRecordUtil.recordSysMessageBackClick(SysMessageActivity.this);
				} else if(id == R.id.tv_right) {
					// The button's current text selects the action, so it must always be one of
					// the three strings set here and in the item and select-all handlers.
					if(((TextView) v).getText().equals(getString(R.string.str_edit))) {//判断是否为编辑
						mSelectRl.setVisibility(View.VISIBLE);
						mRightTv.setText(getString(R.string.str_cancel));
						getAdp().setSelectMode(true);
						getAdp().notifyDataSetChanged();
						// Entering edit mode clears any selection left from an earlier session.
						selectAll(false);
						if(null != mSysMessageLv)
							onRefreshComplete();
						ClickRecordUtil.recordSysMessageEditClick(SysMessageActivity.this);
					} else if(((TextView) v).getText().equals(getString(R.string.str_cancel))) {//判断是否为取消
						mSelectRl.setVisibility(View.GONE);
						mRightTv.setText(getString(R.string.str_edit));
						getAdp().setSelectMode(false);
						getAdp().notifyDataSetChanged();
						if(null != mSysMessageLv)
							onRefreshComplete();
						ClickRecordUtil.recordSysMessageCancelClick(SysMessageActivity.this);
					} else if(((TextView) v).getText().equals(getString(R.string.str_delete))) {//判断是否为删除
						// Collects the ids of all selected items; an empty list makes
						// delSystemMessages return without a request.
						ArrayList<String> arrayList = new ArrayList<>();
						for(SysMessageEntitiy messageEntitiy : getAdp().getItems()) {
							if(messageEntitiy.isSelect()) {
								arrayList.add(messageEntitiy.getId());
							}
						}
						delSystemMessages(arrayList);
						if(null != mSysMessageLv) {
							onRefreshComplete();
						}
						ClickRecordUtil.recordSysMessageDeleteClick(SysMessageActivity.this);
					}
				} else if(id == R.id.ll_select_all || id == R.id.tv_select_all) {//全选
					// Toggles select-all, applies it to every item, and sets the right button to
					// delete or cancel to match.
					mSelectAllTv.setSelected(!mSelectAllTv.isSelected());
					selectAll(mSelectAllTv.isSelected());
					if(mSelectAllTv.isSelected()) {
						mRightTv.setText(getString(R.string.str_delete));
					} else {
						mRightTv.setText(getString(R.string.str_cancel));
					}
					ClickRecordUtil.recordSysMessageSelectAllClick(SysMessageActivity.this);
				}
			}
		};
	}

	/**
	 * 判断消息是否被选中
	 */
	private boolean isMsgSelect() {
		// True as soon as any item is selected; false for an empty list.
		for(SysMessageEntitiy messageEntitiy : getAdp().getItems()) {
			if(messageEntitiy.isSelect()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 清除系统消息
	 */
	private void clearSystemMessages() {
		// Both failure callbacks are empty, so a failed clear shows nothing to the user.
		MHRApiClient.clearSystemMessages(new MHRCallbackListener<String>() {
			@Override
			public void onSuccess(String result) {
				systemMessage("", "", true);
			}

			@Override
			public void onAsyncPreOriginal(String result) {

			}

			@Override
			public void onFailure(HttpException error) {

			}

			@Override
			public void onCustomException(String code, String message) {

			}

		});
	}

	/**
	 * 删除系统消息
	 */
	private void delSystemMessages(final ArrayList<String> arr) {
		if(StringUtils.isListEmpty(arr))
			return;
		MHRApiClient.deleteSystemMessages(arr, new MHRCallbackListener<String>() {

			@Override
			public void onSuccess(String result) {
				// A blank response is treated as nothing deleted and leaves the list and edit mode
				// unchanged.
				if(StringUtils.isBlank(result))
					return;

				// For each deleted id, removes the first matching item. The break leaves the inner
				// loop right after the removal, before its iterator is advanced over the changed
				// list.
				for(String sysId : arr) {
					for(SysMessageEntitiy messageEntitiy : getAdp().getItems()) {
						if(messageEntitiy.getId().equals(sysId)) {
							getAdp().getItems().remove(messageEntitiy);
							break;
						}
					}
				}

				// After deletion, leaves edit mode and redraws the trimmed list.
				mSelectRl.setVisibility(View.GONE);
				mRightTv.setText(getString(R.string.str_edit));
				getAdp().setSelectMode(false);
				getAdp().notifyDataSetChanged();
			}

			@Override
			public void onFailure(HttpException error) {

			}

			@Override
			public void onCustomException(String code, String message) {
				// Server-reported errors show a failure toast, while transport failures are
				// silently ignored.
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
			}

		});
	}

}
