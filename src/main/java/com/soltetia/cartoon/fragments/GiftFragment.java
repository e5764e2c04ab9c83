/*
 * Shows one tab of welfare gifts in a list and lets the user claim a gift. The position argument
 * from newInstance selects today's gifts when it is 0 and the week's gifts for any other value.
 * initListeners registers the click callback and then fetches the list once, appending it to the
 * adapter. A click claims the gift's reading coupon through the API and, on success, marks that
 * row claimed. Gifts flagged as VIP are claimed only when the stored VIP info passes a check,
 * otherwise a recharge dialog opens.
 */
package com.soltetia.cartoon.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.GiftAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.GiftBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.WelfareGainBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.List;

public class GiftFragment extends BaseFragment implements GiftAdapter.OnButtonClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Tab index read from the arguments; stays 0 when no arguments are set.
     */
    private int position;
    private GiftAdapter mAdapter;

    public static GiftFragment newInstance(int position){
        GiftFragment b=new GiftFragment();
        Bundle data=new Bundle();
        data.putInt("position",position);
        b.setArguments(data);
        return b;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void init() {
        if (getArguments()!=null){
            position=getArguments().getInt("position");
        }
    }

    @Override
    protected void initView(View v) {
        mRecyclerView = v.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(null);
        mAdapter = new GiftAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnButtonClickListener(this);
        // Must run after initView, since both calls here use mAdapter created there.
        getWelfareTodayGifts();
    }


    /**
     * The position parameter is the clicked row index and shadows the tab-index field.
     */
    @Override
    public void onClick(GiftBean.Gift gift,int position) {
        if (gift.getIsVip()==1){//vip礼包需vip用户领取
            VipBean vipBean = UserInfoController.getVipInfo();
            // Both isVip must be 1 and vipStatus must be 0; a null VIP info or any other
            // combination opens the recharge dialog with argument 0 instead.
            if (vipBean!=null && vipBean.getIsVip()==1 && vipBean.getVipStatus()==0){
                welfareGain(gift.getReadingCouponId(),position);
                return;
            }
            RechargeController.showRechargeDialog(getActivity(),0);
            return;
        }
        welfareGain(gift.getReadingCouponId(),position);
    }

    private void getWelfareTodayGifts() {
        MHRApiClient.getWelfareTodayGifts(new MHRCallbackListener<GiftBean>() {
            @Override
            public void onSuccess(GiftBean bean) {
                // A null response and both failure callbacks leave the list unchanged, with no
                // message shown.
                if (bean!=null){
                    List<GiftBean.Gift> gifts;
                    if (position==0){
                        gifts = bean.getTodayGifts();
                    }else {
                        gifts = bean.getWeekGifts();
                    }
                    // addData appends, so the list grows by the fetched gifts rather than being
                    // replaced.
                    mAdapter.addData(gifts);
                }
            }
            @Override
            public void onCustomException(String errorCode, String message) {

            }

            @Override
            public void onFailure(HttpException e) {

            }

        });
    }

    /**
     * position is the row index, captured final so the callback refreshes the row that was
     * clicked.
     */
    private void welfareGain(String couponId, final int position){
        // Every callback below dismisses this progress indicator before showing its toast.
        activity.showCircularProgress();
        MHRApiClient.gainWelfareReward(couponId, new MHRCallbackListener<WelfareGainBean>() {
            @Override
            public void onCustomException(String errorCode, String message) {
                activity.dismissCircularProgress();
                activity.showToast(message);
            }


            @Override
            public void onFailure(HttpException e) {
                activity.dismissCircularProgress();
                activity.showToast("领取失败");
            }

            @Override
            public void onSuccess(WelfareGainBean bean) {
                activity.dismissCircularProgress();
                if (bean!=null){
                    // A gain status of 0 marks the row claimed; any other status shows the error
                    // text from the response.
                    if (bean.getGainStatus()==0){
                        mAdapter.refreshItem(position,true);
                        activity.showToast("领取成功");
                    }else{
                        activity.showToast(bean.getError());
                    }
                }else {
                    activity.showToast("领取失败");
                }
            }
        });
    }
}
