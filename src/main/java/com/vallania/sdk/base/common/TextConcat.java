package com.vallania.sdk.base.common;

/**
 * 字符串工具类
 * 提供常用的字符串操作方法
 */
public abstract class TextConcat {

    /**
     * 连接两个字符串
     *
     * @param first 第一个字符串
     * @param second 第二个字符串
     * @return 连接后的字符串
     */
    public static String concat(String first, String second) {
        // A null first argument throws. A null second argument appends the text "null".
        return new StringBuilder(first).append(second).toString();
    }
}
