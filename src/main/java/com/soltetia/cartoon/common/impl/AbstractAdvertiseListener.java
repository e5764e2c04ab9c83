/*
 * Turns the recharge listener's onSuccess into onPayHappened(STATUS_SUCCESS), so subclasses handle
 * the result through one status-based callback.
 */
package com.soltetia.cartoon.common.impl;

import com.soltetia.cartoon.module.recharge.RechargeController;

/**
 * 充值去广告的结果监听：只有充值成功时回调 onPayHappened(STATUS_SUCCESS)；取消或失败不回调。
 */
public abstract class AbstractAdvertiseListener implements RechargeController.IRechargeBuyListener {

    public static final int STATUS_SUCCESS = 1;

    public abstract void onPayHappened(int status);

    @Override
    public void onSuccess() {
        onPayHappened(STATUS_SUCCESS);
    }
}
