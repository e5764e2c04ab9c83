// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.util.DbUtils: the null check its database code uses.
package com.vallania.sdk.base.common.util;

public final class DbUtils {
    private DbUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
