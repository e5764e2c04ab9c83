/*
 * Passes the source string to RsaHelper.encrypt and returns its result.
 */
package com.soltetia.cartoon.common.utils;

public class DESHelper {

    public static String encrypt(String sSrc, String sKey) {
        return RsaHelper.encrypt(sSrc);
    }
}
