package com.soltetia.cartoon.activities;

/**
 * 充值页（整页）。与充值弹窗同一套内容与支付流程：充值档位、支付渠道、活动与专题，
 * 下单经 RechargeController 走支付服务器；网页与弹窗的“更多充值方式”都打开这里。
 */
public class RechargeActivity extends RechargeDialogActivity {
}
