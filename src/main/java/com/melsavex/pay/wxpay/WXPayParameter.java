/*
 * Holds the fields of a WeChat Pay request and is handed to YQPayResponseListener.startWXPay: app
 * and partner ids, prepay id, package value, nonce, timestamp and signature, plus title, notify
 * URI, transaction and extra data. All of them are strings, stored without checks.
 */
package com.melsavex.pay.wxpay;

import com.melsavex.pay.YQPayParameter;

/**
 * 微信支付参数
 */
public class WXPayParameter extends YQPayParameter {
    private String title;
    //微信的基础参数
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue because package is a Java keyword; its accessors are get_package and
     * set_package, so tools that follow bean naming and expect getPackageValue will not match
     * them.
     */
    private String packageValue;
    private String noncestr;
    /**
     * Kept as a string, so no numeric unit or range is enforced.
     */
    private String timestamp;
    /**
     * Stored as supplied; this class neither computes nor verifies it.
     */
    private String sign;
    private String notifyUri;
    private String transaction;

    /**
     * A free-form extra string that nothing here interprets.
     */
    private String extData;

    public String getAppid() {
        return appid;
    }

    public String getExtData() {
        return extData;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTransaction() {
        return transaction;
    }

    public String get_package() {
        return packageValue;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void set_package(String _package) {
        this.packageValue = _package;
    }
}
