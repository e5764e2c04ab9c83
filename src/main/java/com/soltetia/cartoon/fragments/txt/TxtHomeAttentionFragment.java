/*
 * Shows a list whose first row is today's recommended book, followed by the user's top collected
 * books from the local database. Each resume requests the recommendation; on success it builds
 * mCollectInfo, renders once with the stored collects, then calls getCollect to sync collections
 * with the server. The sync saves changes and a version in its background callback, repeats the
 * request while the response's isAll is 0, and re-renders when it is 1. Tapping the first row
 * opens the book's detail screen; other rows open a dialog that can delete the row or change the
 * top order.
 */
package com.soltetia.cartoon.fragments.txt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.adapter.txt.AttentionAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.txt.GetAttention;
import com.soltetia.cartoon.bean.txt.TxtCollectInfo;
import com.soltetia.cartoon.common.dialog.TxtAttentionItemDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StatusBarUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.ChangedCollectController;
import com.soltetia.cartoon.module.save.JsonController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.db.model.TxtCollectModel;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class TxtHomeAttentionFragment extends BaseFragment implements AttentionAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private ArrayList<TxtCollectInfo> mListData;
    private AttentionAdapter mAttentionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_txt_attention;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        float statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        // Top margin = status bar height + space_42, so the list starts below that band; the cast
        // requires the RecyclerView's parent to be a LinearLayout.
        int offset = (int) (statusBarHeight + getResources().getDimension(R.dimen.space_42));
        LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        margin.topMargin = offset;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // initData calls clear() on this list, so it must not run before initView.
        mListData = new ArrayList<>();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getAttention();
    }

    /**
     * Recommended book from the last successful fetch; while it is still null, initData shows only
     * the collects.
     */
    private TxtCollectInfo mCollectInfo;

    private void getAttention() {
        MHRApiClient.getBookAttention(new MHRCallbackListener<GetAttention>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.error("onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
            }

            @Override
            public void onFailure(HttpException arg0) {
                Logger.error("onFailure " + arg0.getErrorCode() + " " + arg0.getErrorMessage());
            }

            @Override
            public void onSuccess(GetAttention attention, boolean isFromCache) {
                // A null response leaves the list as it is and skips the server collection sync.
                if (attention == null) {
                    return;
                }
                Logger.error("onSuccess " + attention.toString());
                mCollectInfo = new TxtCollectInfo();
                mCollectInfo.setBookId(attention.getTodayRecommend().getBookId());
                mCollectInfo.setBookCoverimageUrl(attention.getTodayRecommend().getBookPicimageUrl());
                mCollectInfo.setBookName(attention.getTodayRecommend().getBookName());
                mCollectInfo.setRecommendStr(attention.getTodayRecommend().getRecommendStr());
                // Renders the local collects first; getCollect then refreshes them from the
                // server.
                initData();
                getCollect();
            }
        });
    }

    private void getCollect() {
        String orientInfo = JsonController.getJsonDataByType(11, UserInfoController.getUserId());
        MHRApiClient.getCollect(orientInfo, null, new MHRCallbackListener<GetCollectBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException arg0) {

            }

            @Override
            public void onSuccess(GetCollectBean getChannelCollect, boolean result) {
                if (getChannelCollect != null) {
                    // isAll 0 makes the method call itself again, re-reading the stored type-11
                    // data; only isAll 1 triggers a re-render from the database.
                    if (getChannelCollect.getIsAll() == 0) {
                        getCollect();
                    } else if (getChannelCollect.getIsAll() == 1) {
                        initData();
                    }
                }
            }

            @Override
            public void onAsyncPreSuccess(GetCollectBean bean) {
                super.onAsyncPreSuccess(bean);
                if (bean != null) {
                    if (bean.getUpdateType() == 0) {
                        // 保存收藏的变化
                        ChangedCollectController.saveCollectChanges(bean, bean.getCollectorId());
                        ArrayList<ChangedCollectEntity> collects = bean.getChangedCollectEntityArr();
                        ArrayList<GetCollectBean.ChangedCollect> changeInfos = bean.getChangedCollectInfo();
                        if (!StringUtils.isListEmpty(collects)
                                || !StringUtils.isListEmpty(changeInfos)) {
                            JsonController.saveJsonDataByType(StringUtils.toStringOrEmpty(bean.getVersion()), 11, bean.getCollectorId());
                        }
                    } else if (bean.getUpdateType() == 1) {
                        // 删除原有收藏表信息
                        ChangedCollectController.deleteCollects(bean.getCollectorId());
                        // 保存收藏的变化
                        ChangedCollectController.saveCollectChanges(bean, bean.getCollectorId());
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the whole list: clear, the recommendation at index 0 when present, then the top
     * collects. The adapter is created and wired only on the first call; later calls just push the
     * new list.
     */
    private void initData() {
        mListData.clear();

        if (mCollectInfo != null) {
            mListData.add(0, mCollectInfo);
        }

        ArrayList<TxtCollectInfo> topList = TxtCollectModel.loadTopCollects(UserInfoController.getUserId());
        mListData.addAll(topList);
        if (mAttentionAdapter == null) {
            mAttentionAdapter = new AttentionAdapter(getActivity());
            mRecyclerView.setAdapter(mAttentionAdapter);
            mAttentionAdapter.setOnItemClickListener(this);
        }
        mAttentionAdapter.notifyAdapter(mListData);
    }

    @Override
    public void onItemClick(final int position) {
        TxtCollectInfo info = mAttentionAdapter.getItemData(position);
        final int bookId = info.getBookId();

        // 进入小说详情页(第一个item不弹框)
        if (position == 0) {
            // When activity is null, the first row falls through and opens the dialog like any
            // other row.
            if (activity != null) {
                TxtDetailActivity.intoActivity(activity, bookId);
                return;
            }
        }

        // onDelete removes only the adapter row at the position captured on click; onTopChanged
        // reloads everything from the database so the new order appears.
        TxtAttentionItemDialog dialog = new TxtAttentionItemDialog(getActivity(), info, new TxtAttentionItemDialog.Callback() {
            @Override
            public void onDelete() {
                mAttentionAdapter.removeItemData(position);
            }

            @Override
            public void onTopChanged() {
                initData();
            }
        });

        dialog.show();
    }
}
