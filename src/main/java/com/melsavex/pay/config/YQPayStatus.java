package com.melsavex.pay.config;

/**
 * 支付状态
 */
public enum YQPayStatus {
    /**
     * 未支付 / 服务端拒绝
     */
    PAY_NONE,
    PAY_SUCCESS,
    PAY_FAIL,
    PAY_CANCEL,
    /**
     * 网络原因，需要重新支付
     */
    PAY_AGAIN,
    /**
     * 订单已提交，等待到账
     */
    PAY_SUBMIT_ORDER,
    /**
     * 支付流程结束
     */
    PAY_OVER
}
