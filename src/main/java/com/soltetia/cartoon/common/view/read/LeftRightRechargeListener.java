package com.soltetia.cartoon.common.view.read;

import android.view.View;

import com.soltetia.cartoon.module.recharge.RechargeController;

import java.util.concurrent.TimeUnit;

/**
 * 充值回调，成功后刷新阅读列表
 */
class LeftRightRechargeListener implements RechargeController.IRechargeBuyListener {
    private final LeftRightReadView readView;
    private final View anchorView;

    LeftRightRechargeListener(LeftRightReadView leftRightReadView, View view) {
        readView = leftRightReadView;
        anchorView = view;
    }

    private void resetFullRefresh() {
        LeftRightReadView.setFullRefresh(readView, false);
    }

    @Override
    public void onFail() {
        RechargeController.release();
    }

    @Override
    public void onSuccess() {
        RechargeController.release();
        // The current chapter's ads are reset when either ad condition holds.
        if(LeftRightReadView.getVipRemoveAfterLastPage(readView) == 1 || LeftRightReadView.getInterPageAdEnabled(readView)){
            readView.resetCurrentChapterAds();
        }
        if(LeftRightReadView.getActivity(readView) !=null){
            LeftRightReadView.getActivity(readView).setVip(true);
        }
        LeftRightReadView.setFullRefresh(readView, true);
        // Only the adapter for the active mode is notified.
        if(LeftRightReadView.getLeftRightMode(readView)){
            LeftRightReadView.getRightAdapter(readView).notifyDataSetChanged();
        }else{
            LeftRightReadView.getLeftAdapter(readView).notifyDataSetChanged();
        }
        // The full-refresh flag stays on for one second after the adapter is notified, then is
        // cleared from the anchor view's main-thread queue.
        anchorView.postDelayed(this::resetFullRefresh, TimeUnit.SECONDS.toMillis(1));
    }
}
