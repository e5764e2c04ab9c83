package com.vallania.sdk.base.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List辅助工具类
 * 提供便捷创建List的方法
 */
public final class FourItemList {

    /**
     * 创建包含四个元素的List
     *
     * @param first 第一个元素
     * @param second 第二个元素
     * @param third 第三个元素
     * @param fourth 第四个元素
     * @return 包含这些元素的List
     */
    public static List listOfFour(Object first, Object second, Object third, Object fourth) {
        // A fixed-size read-only list of the four arguments in parameter order, nulls included.
        return Collections.unmodifiableList(Arrays.asList(first, second, third, fourth));
    }

}
