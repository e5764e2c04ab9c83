/*
 * Shows a pull-to-refresh list whose rows come from getWelfareCenter. Sign-in state is fetched
 * separately by refreshSignInfo and pushed into the header row. getWelfareCenter turns the
 * response into adapter rows in onAsyncCustomData and inserts the header at index 0; onCustomData
 * casts those rows back, hands them to the adapter and then requests sign-in info. The adapter
 * calls back through signListener to toggle the reminder, sign now, fetch patch-sign info and
 * patch-sign. A successful sign now or patch-sign refreshes the sign info. refreshSignInfo applies
 * its result only when the adapter already has rows, so it is useful only after a page has loaded.
 */
package com.soltetia.cartoon.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.WelfareCenterAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.WelfareCenterAdapterBean;
import com.soltetia.cartoon.bean.WelfareCenterBean;
import com.soltetia.cartoon.bean.sign.PatchSignInfoBean;
import com.soltetia.cartoon.bean.sign.SignInfoBean;
import com.soltetia.cartoon.bean.sign.SignNowBean;
import com.soltetia.cartoon.common.dialog.PatchSignDialog;
import com.soltetia.cartoon.common.dialog.SignSuccessDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.service.WelfareCenterDataService;
import com.brinotor.http.exception.HttpException;

import java.util.List;

/**
 * 福利中心：签到（立即签到、补签、签到提醒）、功能入口、福利活动与推荐漫画。下拉刷新整页。
 * 用作首页“福利”页签，也由福利中心页承载；"showBack" 为 true 时显示返回键。
 */
public class WelfareFragment extends BaseFragment {

    /**
     * initView reads the "showBack" key; when it is absent or false, the back button is hidden.
     */
    public static WelfareFragment newInstance(boolean showBack) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle args = new Bundle();
        args.putBoolean("showBack", showBack);
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRv;
    private WelfareCenterAdapter mAdapter;
    /**
     * Created on the first successful patch-sign info request and reused after that. It is kept in
     * a field so that a successful patchSign can dismiss it.
     */
    private PatchSignDialog patchSignDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_activities;
    }

    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();
        // 每次切到福利页签时刷新签到状态
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            // With no rows there is no header to update. The first page load requests sign info
            // itself once its rows arrive.
            refreshSignInfo();
        }
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView(View viewRoot) {
        mLeftIv = viewRoot.findViewById(R.id.iv_left);
        mTitleTv = viewRoot.findViewById(R.id.tv_title);
        // If there are no arguments, showBack is false and the back button stays hidden.
        boolean showBack = getArguments() != null && getArguments().getBoolean("showBack");
        mLeftIv.setVisibility(showBack ? View.VISIBLE : View.GONE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_welfare_hall);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mSmartRefreshLayout = viewRoot.findViewById(R.id.refreshLayout);
        // Only pull-down refresh is enabled; the list is not paged.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRv = viewRoot.findViewById(R.id.recycler_view);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initListeners uses mAdapter, mLeftIv and mSmartRefreshLayout, so it depends on initView
        // having run first.
        mAdapter = new WelfareCenterAdapter(getActivity());
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        mLeftIv.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getWelfareCenter();
            }
        });
        mAdapter.setSignListener(signListener);
        // The first load uses the same request as pull-to-refresh.
        getWelfareCenter();
    }

    /**
     * The adapter and the patch-sign dialog share this one listener, so patch-sign actions from
     * the dialog also arrive here.
     */
    private final WelfareCenterAdapter.SignListener signListener = new WelfareCenterAdapter.SignListener() {
        @Override
        public void signRemind(boolean status) {
            // Only onCustomException is handled, and it shows a toast. Success changes nothing on
            // screen and does not refresh sign info.
            MHRApiClient.setSignRemind(status, new MHRCallbackListener<Object>() {
                @Override
                public void onCustomException(String code, String message) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                }
            });
        }

        @Override
        public void signNow() {
            MHRApiClient.signNow(new MHRCallbackListener<SignNowBean>() {
                @Override
                public void onSuccess(SignNowBean bean) {
                    // The reply can arrive after the activity has gone or while it is finishing,
                    // so no dialog is shown then. Otherwise the success dialog is shown, and the
                    // sign info is then reloaded to update the header.
                    if (bean == null || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    SignSuccessDialog dialog = new SignSuccessDialog(getActivity());
                    dialog.setSignData(bean);
                    dialog.show();
                    refreshSignInfo();
                }

                @Override
                public void onCustomException(String code, String message) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                }

                @Override
                public void onFailure(HttpException e) {
                    if (e != null) {
                        ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                }
            });
        }

        @Override
        public void patchSign(List<String> times) {
            MHRApiClient.patchSign(times, new MHRCallbackListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    // Dismisses the dialog only if it exists and is showing, then reloads sign
                    // info so the header shows the patched days.
                    if (patchSignDialog != null && patchSignDialog.isShowing()) {
                        patchSignDialog.dismiss();
                    }
                    refreshSignInfo();
                }

                @Override
                public void onCustomException(String code, String message) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                }
            });
        }

        @Override
        public void getPatchSignInfo() {
            MHRApiClient.getPatchSignInfo(new MHRCallbackListener<PatchSignInfoBean>() {
                @Override
                public void onSuccess(PatchSignInfoBean bean) {
                    if (bean == null || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The dialog is built once. Each call passes it the latest info before showing
                    // it.
                    if (patchSignDialog == null) {
                        patchSignDialog = new PatchSignDialog(getActivity());
                        patchSignDialog.setSignListener(signListener);
                    }
                    patchSignDialog.setSignInfo(bean);
                    patchSignDialog.show();
                }

                @Override
                public void onCustomException(String code, String message) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                }
            });
        }
    };

    private void refreshSignInfo() {
        MHRApiClient.getSignInfo(new MHRCallbackListener<SignInfoBean>() {
            @Override
            public void onSuccess(SignInfoBean bean) {
                // A null reply, or an adapter with no rows yet, leaves the header unchanged.
                if (bean != null && mAdapter.getItemCount() > 0) {
                    mAdapter.refreshSignInfo(bean);
                }
            }
        });
    }

    private void getWelfareCenter() {
        MHRApiClient.getWelfareCenter(new MHRCallbackListener<WelfareCenterBean>() {
            @Override
            public List<WelfareCenterAdapterBean> onAsyncCustomData(WelfareCenterBean welfareCenterBean, boolean isCache) {
                // For a null response no header is inserted, so the list returned is exactly what
                // toAdapterBeans produced.
                List<WelfareCenterAdapterBean> rows = WelfareCenterDataService.toAdapterBeans(welfareCenterBean);
                // row 0 is the sign-in header (filled by refreshSignInfo); the adapter counts its red points from there
                if (welfareCenterBean != null) {
                    // The header starts with no sign info and carries the page's background image
                    // URL.
                    rows.add(0, new WelfareCenterAdapterBean((SignInfoBean) null, welfareCenterBean.getBackgroundImageUrl()));
                }
                return rows;
            }

            @Override
            public void onCustomData(Object o, boolean isCache) {
                // The refresh spinner ends on every data callback, including a null one. The error
                // callbacks instead call finishRefresh(false).
                mSmartRefreshLayout.finishRefresh();
                // A null result leaves the rows already shown.
                if (o == null) {
                    return;
                }
                mAdapter.notifyData((List<WelfareCenterAdapterBean>) o);
                // Requested only after the rows are set, so the header already exists when the
                // reply comes back.
                refreshSignInfo();
            }

            @Override
            public void onCustomException(String code, String message) {
                mSmartRefreshLayout.finishRefresh(false);
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                // Network failures end the refresh without a toast, unlike onCustomException.
                mSmartRefreshLayout.finishRefresh(false);
            }
        });
    }
}
