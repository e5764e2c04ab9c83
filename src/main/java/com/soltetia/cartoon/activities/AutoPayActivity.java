/*
 * Lists works the user has set to buy automatically: type 0 works open DetailActivity and type 1
 * works open TxtDetailActivity. The list is a ListView with a header view and a FootView footer,
 * and the user can toggle auto-buy on a row or open its detail page. Paging is driven by mStart,
 * which grows by the size of each successful non-empty page, and by mStrVersion, which each
 * response replaces and the next request sends back. The FootView state acts as the gate:
 * getAutoPayedWorks returns early while the footer is loading or already shows no-more, so
 * bottom-reached events and footer-tap retries cannot stack requests. After every list response
 * isData switches between the list and the empty-state image.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.AutoPayAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.AutoPayTypeInfoBean;
import com.soltetia.cartoon.bean.GetAutoPayedWorksBean;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

/**
 * @功能:自动购买页面
 */
public class AutoPayActivity extends BaseActivity {
    /**
     * 版本号
     */
    private String mStrVersion = "";
    /**
     * 返回按钮
     */
    private ImageView mLeftIv;
    private ListView mListView;
    private AutoPayAdapter mAdapter;
    /**
     * Offset for the next page. It starts at 0 and advances only when a page arrives with at least
     * one work, so a failed load is retried from the same place.
     */
    private int mStart = 0;
    private FootView mFootView;
    /**
     * 无作品图
     */
    private ImageView mDataHint;
    /**
     * Created on the first tap on a hidden type 0 work and reused for later taps.
     */
    private MangaShieldDialog mangaShieldDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //滑动监听
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                if (mAdapter == null) {
                    return;
                }
                // Uses mStart rather than the reached position, so paging continues exactly where
                // the last successful page ended.
                getAutoPayedWorks(mStart);
            }
        });
        //重新加载
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                if (mAdapter == null) {
                    return;
                }
                // A tap on the footer after a failure repeats the request with the unchanged
                // mStart.
                getAutoPayedWorks(mStart);
            }
        });

        mAdapter.setOnItemClickListener(new AutoPayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GetAutoPayedWorksBean.Work work, int position, boolean isAutoPay) {
                //自动购买操作
                if(work.getWorksType()==0){
                    modifyMangaAutoPayed(work.getWorksId(), isAutoPay, position);
                }else if(work.getWorksType()==1){
                    modifyBookAutoPayed(work.getWorksId(), (work.getIsAutoPay()+1)%2, position);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转到详情
                if(mAdapter!=null&&i>0){
                    GetAutoPayedWorksBean.Work mangaBean = mAdapter.getItem(i-1);
                    if(mangaBean!=null){
                        //漫画
                        if (mangaBean.getWorksType() == 0) {
                            if (mangaBean.getWorksIsHide() == 1) {//这个漫画被干掉了
                                // A hidden type 0 work opens the shield dialog with its id instead
                                // of the detail page.
                                if (mangaShieldDialog == null) {
                                    mangaShieldDialog = new MangaShieldDialog(AutoPayActivity.this);
                                }
                                mangaShieldDialog.setMangaId(StringUtils.toStringOrEmpty(mangaBean.getWorksId()));
                                mangaShieldDialog.retry();
                            } else {
                                Intent intent = new Intent(AutoPayActivity.this, DetailActivity.class);
                                intent.putExtra("mangaId", mangaBean.getWorksId());
                                safeStartActivity(AutoPayActivity.this, intent);
                            }
                        //小说
                        }else if(mangaBean.getWorksType() == 1){
                            // Hidden type 1 works ignore the tap entirely.
                            if(mangaBean.getWorksIsHide() == 1){
                                return;
                            }
                            Intent intent = new Intent(AutoPayActivity.this, TxtDetailActivity.class);
                            intent.putExtra("bookId", mangaBean.getWorksId());
                            safeStartActivity(AutoPayActivity.this, intent);
                        }
                    }
                }
            }
        });
    }

    // Logs the call and skips a null intent
    private static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 自动购买操作
     *
     * @param workId          漫画ID
     * @param isAutoPayChange 自动购买改变的状态
     * @param position        切换的位置
     */
    private void modifyMangaAutoPayed(final int workId, final boolean isAutoPayChange, final int position) {
        // This progress is dismissed in onOver, which also re-enables adapter clicks and redraws
        // the list.
        showCircularProgress();
        // The boolean is sent as 1 for on and 0 for off.
        MHRApiClient.modifyMangaAutoPayed(workId, isAutoPayChange ? 1 : 0, null, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean data) {
                if (data == null) {
                    return;
                }
                // The item is looked up by the position captured when the toggle was tapped.
                GetAutoPayedWorksBean.Work work = mAdapter.getItem(position);
                if (work == null) {
                    return;
                }
                // With no pay-type infos the label is just the prefix. Otherwise the first info's
                // description is appended to it.
                String autoPayTypeDesc = "优先使用";
                if (data.getPayTypeInfos() != null && data.getPayTypeInfos().size() > 0) {
                    autoPayTypeDesc = "优先使用" + ((AutoPayTypeInfoBean) data.getPayTypeInfos().get(0)).getDesc();
                }
                work.setAutoPayTypeDesc(autoPayTypeDesc);
                // The flag stored is the status the server returned, not the value that was
                // requested.
                work.setIsAutoPay(data.getStatus());
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String error_code, String error_msg) {

            }

            @Override
            public void onOver() {//完成状态
                // The redraw makes the updated flag and label from onSuccess visible.
                dismissCircularProgress();
                if (mAdapter != null) {
                    mAdapter.setClickEnabled(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 自动购买操作
     *
     * @param workId          小说ID
     * @param isAutoPayChange 自动购买改变的状态
     * @param position        切换的位置
     */
    private void modifyBookAutoPayed(final int workId, final int isAutoPayChange, final int position) {
        // Unlike the type 0 path, this shows no progress and has no onOver handler.
        MHRApiClient.modifyBookAutoPayed(workId, isAutoPayChange, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean data) {
                if (data == null) {
                    return;
                }
                // A returned status of 0 means auto-buy is now off, so the work is dropped from
                // this list of auto-bought works.
                if(data.getStatus()==0){
                    mAdapter.removeItemAt(position);

                }

            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String error_code, String error_msg) {

            }

        });
    }

    @Override
    protected void initView() {
        TextView mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        mListView = findViewById(R.id.listview);
        mDataHint = findViewById(R.id.img_no_data);
        mDataHint.setImageResource(R.mipmap.icon_auto_pay_hint);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_title_auto_pay);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        //初始化适配器
        mFootView = new FootView(this);
        mListView.addFooterView(mFootView);
        mAdapter = new AutoPayAdapter(this);

        View view = LayoutInflater.from(this).inflate(R.layout.headview_auto_pay, null);
        mListView.addHeaderView(view);
        mListView.setAdapter(mAdapter);
        // Loads the first page with mStart still 0, which takes the circular-progress branch.
        getAutoPayedWorks(mStart);
    }

    /**
     * 获取自动购买的作品列表
     *
     * @param start 起始位置
     */
    private void getAutoPayedWorks(final int start) {
        // The request is skipped when the footer is missing, already loading, or marked no-more.
        // Nothing in this class clears the no-more state once it is set.
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {
            return;
        }
        // On the first page the footer stays hidden and the circular progress shows instead. Later
        // pages show the footer's loading state.
        if (start <= 0) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        mFootView.showLoading();
        MHRApiClient.getAutoPayedWorks(start, mStrVersion, 10, new MHRCallbackListener<GetAutoPayedWorksBean>() {

            @Override
            public void onPreExecute() {
                if (start <= 0) {
                    showCircularProgress();
                }
            }

            @Override
            public void onSuccess(GetAutoPayedWorksBean data) {
                dismissCircularProgress();
                // A null body is handled like a failure: the footer offers a retry and mStart does
                // not move.
                if (null == data) {
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                    isData();
                    return;
                }
                // The version saved here is sent with the next page request.
                mStrVersion = data.getVersion();
                if (mFootView != null) {
                    mFootView.showSuccess();
                }
                ArrayList<GetAutoPayedWorksBean.Work> list = data.getWorks();
                // An empty page marks the end. The footer shows no-more and becomes visible, which
                // also makes the gate above block any further calls.
                if (StringUtils.isListEmpty(list)) {
                    if (mFootView != null) {
                        mFootView.showNoMore();
                        mFootView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Advances the offset by the page size, for example from 0 to 10 after a full
                    // page of 10.
                    mStart += list.size();
                    mAdapter.appendItems(data.getWorks());
                }
                isData();
            }

            @Override
            public void onFailure(HttpException e) {
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                isData();
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String error_code, String error_msg) {
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                dismissCircularProgress();
                isData();
            }
        });
    }

    /**
     * Shows the empty-state image when the adapter holds no works and the list otherwise.
     */
    private void isData() {
        if (mAdapter.getCount() == 0) {
            mListView.setVisibility(View.GONE);
            mDataHint.setVisibility(View.VISIBLE);
        } else {
            mDataHint.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }
}
