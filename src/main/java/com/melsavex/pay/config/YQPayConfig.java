package com.melsavex.pay.config;

/**
 * 配置
 */

public class YQPayConfig {
    /**
     * Both the side that puts these extras and the side that reads them must use these exact
     * strings. Renaming one breaks the handoff.
     */
    public static abstract class IntentKey {
        /**
         * key to get and set the pay param
         */
        public static final String payParamKey = "str_pay_param";
        /**
         * key of the pay channel id
         */
        public static final String payChannelKey = "int_pay_channel";
    }
}
