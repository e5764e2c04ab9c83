/*
 * Settings for one PayPal payment, extending YQPayParameter: merchant name and client id, an
 * environment name, links to the merchant's agreement and privacy pages, the amount and its unit,
 * plus subject, title, trade code and notify URI. Every accessor passes its value straight through
 * without checks.
 */
package com.melsavex.pay.paypal;

import com.melsavex.pay.YQPayParameter;

public class PaypalParameter extends YQPayParameter {
    private String merchantName;
    private String clientId;
    /**
     * Free-form string; this class does not restrict which values it accepts.
     */
    private String environment;
    private String merchantUserAgreementUri;
    private String merchantPrivacyPolicyUri;
    /**
     * A primitive float, so it reads 0 when unset and holds decimal amounts only approximately;
     * for example, 0.1 is not exact.
     */
    private float amount;
    /**
     * A string here, whereas GanguPayParameter keeps its unit as an int, so values cannot be
     * copied between the two without conversion.
     */
    private String unit;
    private String subject;
    /**
     * Only stored; nothing here builds or checks the URI.
     */
    private String notifyUri;

    private String title;
    private String tradeCode;

    public float getAmount() {
        return amount;
    }

    public String getClientId() {
        return clientId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPrivacyPolicyUri() {
        return merchantPrivacyPolicyUri;
    }

    public String getMerchantUserAgreementUri() {
        return merchantUserAgreementUri;
    }

    public String getNotifyUri() {
        return notifyUri;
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

    public String getUnit() {
        return unit;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantPrivacyPolicyUri(String merchantPrivacyPolicyUri) {
        this.merchantPrivacyPolicyUri = merchantPrivacyPolicyUri;
    }

    public void setMerchantUserAgreementUri(String merchantUserAgreementUri) {
        this.merchantUserAgreementUri = merchantUserAgreementUri;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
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

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
