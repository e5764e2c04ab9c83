/*
 * Stateless static helper shared by the VIP table holders, with a private constructor so it is
 * never instantiated.
 */
package com.soltetia.cartoon.adapter.myvip;

import java.util.Collection;

/**
 * 会员页表格行的文字：列表按“ | ”连接，其他值直接转为文字，null 为空串。
 */
final class MyVipTextRows {

    private MyVipTextRows() {
    }

    static String toText(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Collection) {
            StringBuilder builder = new StringBuilder();
            for (Object item : (Collection<?>) value) {
                // A separator is added only once the builder holds text, so leading null or empty
                // items vanish: [null, "B"] gives "B", while ["A", null, "B"] gives "A |  | B".
                if (builder.length() > 0) {
                    builder.append(" | ");
                }
                builder.append(item == null ? "" : String.valueOf(item));
            }
            return builder.toString();
        }
        return String.valueOf(value);
    }
}
