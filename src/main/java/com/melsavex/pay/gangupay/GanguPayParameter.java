/*
 * Settings for one convenience-store payment-code order, extending YQPayParameter: merchant id and
 * key, the amount and its unit, pay and payment types, a date, a trade code, a notify URI and the
 * text shown to the user. Getters and setters pass values straight through and check none of them.
 */
package com.melsavex.pay.gangupay;

import com.melsavex.pay.YQPayParameter;

public class GanguPayParameter extends YQPayParameter {
    /**
     * False until setbSet(true) is called; no other code in this class changes it.
     */
    private boolean bSet = false;
    /**
     * A primitive float, so it reads 0 rather than null when never set, and decimal amounts such
     * as 0.1 are stored inexactly.
     */
    private float amount;
    /**
     * iPayType, unit and paymentType are plain ints that default to 0, so an unset value cannot be
     * told apart from an explicit 0.
     */
    private int iPayType;
    private int unit;
    private int paymentType;
    private String strDate;
    private String merID;
    private String merKey;
    private String subject;
    private String title;
    /**
     * Defaults to a fixed Traditional Chinese guide: note the store payment code shown after
     * ordering, pay it at a listed store kiosk, the account is credited within minutes, and no
     * handling fee is charged. setIntroduction replaces the whole text.
     */
    private String introduction = "1. 請在下單後記下頁面顯示的超商代碼。\n2. 前往所選之超商繳費: 全家FamiPort點選\"繳費\"->\"代碼繳費\"\n->\"輸入系統產生之代碼\"OK-go點選\"繳費\"->\"代碼繳費\"\n->\"輸入系統產生之代碼\"萊爾富Life-ET點選\"代收繳款\"\n->\"網路交易\"->\"萬付通\"->\"輸入系統產生之代碼\"\n3. 繳費完這筆交易就完成，系統會在付款後的幾分鐘內儲值點卷\n至您的帳戶。\n4. 繳交費用時，我們不會收取任何的手續費。";
    private String remark;
    private String tradeCode;
    private String notifyUri;

    public float getAmount() {
        return amount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMerID() {
        return merID;
    }

    public String getMerKey() {
        return merKey;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getRemark() {
        return remark;
    }

    public String getStrDate() {
        return strDate;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public int getUnit() {
        return unit;
    }

    public int getiPayType() {
        return iPayType;
    }

    public boolean isbSet() {
        return bSet;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public void setMerKey(String merKey) {
        this.merKey = merKey;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setbSet(boolean bSet) {
        this.bSet = bSet;
    }

    public void setiPayType(int iPayType) {
        this.iPayType = iPayType;
    }
}
