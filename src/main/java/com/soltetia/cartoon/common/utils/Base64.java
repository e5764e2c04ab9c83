package com.soltetia.cartoon.common.utils;

/**
 * Base64 编解码（标准字母表，不换行）
 * Standard Base64 without line breaks, as RsaHelper needs for keys and cipher text.
 */
public class Base64 {

    private Base64() {
    }

    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        // Keys may be stored with line breaks or spaces.
        return java.util.Base64.getMimeDecoder().decode(str);
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
