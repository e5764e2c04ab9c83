/*
 * Mutable holder for the inputs of one Adyen card payment, extending YQPayParameter;
 * YQPayResponseListener.startAdyenPay receives it together with an AdyenPayListener. The amount,
 * card fields and expiry are all kept as strings, so nothing here parses or validates them. Every
 * string field stays null until its setter runs.
 */
package com.melsavex.pay.adyen;

import com.melsavex.pay.YQPayParameter;

public class AdyenParameter extends YQPayParameter {
    private String amount;
    /**
     * Kept separately from the raw cardNumber, cvc and expiry fields; this class sets no rule on
     * which of the two forms a caller must fill.
     */
    private String cardEncryptedJson;
    private String cardNumber;
    private String cvc;
    /**
     * Month and year are separate strings, and no format or range is enforced on either.
     */
    private String expireMonth;
    private String expireYear;
    private String subject;
    private String tradeCode;
    private String cardHolderName;
    private String v1;
    private String v2;

    /**
     * Starts false and changes only through setLoadingPay; no other code in this class sets it.
     */
    private boolean loadingPay = false;

    public String getAmount() {
        return amount;
    }

    public String getCardEncryptedJson() {
        return cardEncryptedJson;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCvc() {
        return cvc;
    }

    public String getExpireMonth() {
        return expireMonth;
    }

    public String getExpireYear() {
        return expireYear;
    }

    public String getSubject() {
        return subject;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public String getV1() {
        return v1;
    }

    public String getV2() {
        return v2;
    }

    public boolean isLoadingPay() {
        return loadingPay;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardEncryptedJson(String cardEncryptedJson) {
        this.cardEncryptedJson = cardEncryptedJson;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }

    public void setExpireYear(String expireYear) {
        this.expireYear = expireYear;
    }

    public void setLoadingPay(boolean loadingPay) {
        this.loadingPay = loadingPay;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }
}
