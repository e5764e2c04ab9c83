package com.vallania.sdk.base.common;

/**
 * 字符串工具类
 * 提供常用的字符串操作方法
 */
public abstract class TextConcatThree {

    /**
     * 连接三个字符串
     *
     * @param first 第一个字符串
     * @param second 第二个字符串
     * @param third 第三个字符串
     * @return 连接后的字符串
     */
    public static String concatThree(String first, String second, String third) {
        // A null first argument throws. A null second or third argument appends the text "null".
        return new StringBuilder(first).append(second).append(third).toString();
    }
}
