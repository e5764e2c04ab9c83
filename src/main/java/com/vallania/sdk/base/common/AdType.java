package com.vallania.sdk.base.common;

/**
 * 广告类型枚举
 * 定义 SDK 支持的所有广告类型
 */
public enum AdType {

    /**
     * Banner 广告
     */
    BANNER(1),

    /**
     * 插屏广告
     */
    INTERSTITIAL(2),

    /**
     * 原生广告
     */
    NATIVE(4),

    /**
     * 激励视频广告
     */
    REWARDED_VIDEO(3),

    /**
     * 开屏广告
     */
    SPLASH(6);

    /**
     * 广告类型代码
     */
    public final int code;

    /**
     * 构造函数
     *
     * @param code 广告类型代码
     */
    AdType(int code) {
        this.code = code;
    }

    /**
     * 根据代码获取 AdType
     *
     * @param code 广告类型代码
     * @return 对应的 AdType 枚举值，如果匹配不到则返回 INTERSTITIAL 作为默认值
     */
    public static AdType fromCode(int code) {
        // Codes are not in declaration order: NATIVE is 4 and REWARDED_VIDEO is 3. Any other code,
        // including 2 and 5, maps to INTERSTITIAL, so this never returns null.
        if (code == 1) {
            return BANNER;
        }
        if (code == 4) {
            return NATIVE;
        }
        if (code == 3) {
            return REWARDED_VIDEO;
        }
        if (code == 6) {
            return SPLASH;
        }
        return INTERSTITIAL;
    }
}
