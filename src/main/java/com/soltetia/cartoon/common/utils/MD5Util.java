/*
 * MD5 hashing of strings and files into lowercase hex, using one shared MessageDigest that every
 * method resets, feeds and finishes. md5HexUtf8 and md5Utf8 hash UTF-8 bytes, while md5HexChars
 * and md5HexDefault use the platform default charset, and all four give 32 characters. md5Short16
 * keeps 16 of them. Because the digest is shared, each reset-update-digest sequence has to finish
 * before another call starts; only md5Utf8 is synchronized.
 */
package com.soltetia.cartoon.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    protected static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private static void appendHexPair(byte b, StringBuffer sb) {
        // Masking with 0xf0 before the shift discards sign extension. Byte 0xAB (-85) gives 0xA0
        // >> 4 = 10, so a, and b & 0xf = 11, so b.
        char c0 = hexDigits[(b & 0xf0) >> 4];
        char c1 = hexDigits[b & 0xf];
        sb.append(c0);
        sb.append(c1);
    }

    private static String bytesToHex(byte[] bytes) {
        return bytesToHexRange(bytes, 0, bytes.length);
    }

    private static String bytesToHexRange(byte[] bytes, int start, int count) {
        // Two hex characters per byte, so the capacity is exactly 2 * count.
        StringBuffer sb = new StringBuffer(2 * count);
        int end = start + count;
        for (int i = start; i < end; i++) {
            appendHexPair(bytes[i], sb);
        }
        return sb.toString();
    }

    /**
     * 16位MD5
     * 16-character MD5 hex string
     */
    static public String md5Short16(String str) {
        digest.reset();
        digest.update(str.getBytes());

        StringBuffer md5StrBuff = new StringBuffer();
        byte[] bs = digest.digest();
        for (int i = 0; i < bs.length; i++) {
            // Adding 256 to a negative byte gives its unsigned value, e.g. -1 becomes 255, written
            // ff. Values below 16 get a leading 0, so each byte takes two characters.
            int tmp = bs[i];
            if (tmp < 0)
                tmp = 256 + tmp;
            if (tmp < 16)
                md5StrBuff.append("0");
            md5StrBuff.append(Integer.toHexString(tmp));
        }

        // The full hash is 32 characters; characters 8 to 23 are digest bytes 4 to 11.
        return md5StrBuff.substring(8, 24);
    }

    public static String md5HexChars(String str) {
        byte[] bytes = str.getBytes();
        digest.reset();
        digest.update(bytes);
        byte[] bs = digest.digest();
        int ndxResult = 0;
        char[] result = new char[2 * bs.length];
        for (byte b : bs) {
            // The & 15 mask removes sign-extension bits, so the output equals md5HexDefault for
            // the same string.
            result[ndxResult++] = hexDigits[(b >> 4) & 15];
            result[ndxResult++] = hexDigits[b & 15];
        }
        return new String(result);
    }

    /**
     * MD5 of the UTF-8 bytes
     */
    static public String md5HexUtf8(String str) {
        digest.reset();
        try {
            digest.update(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }

        byte[] bs = digest.digest();
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {

            // 0xFF & b unsigns the byte, and a one-digit result such as 7 is padded to 07.
            if (Integer.toHexString(0xFF & bs[i]).length() == 1) {
                s.append("0").append(Integer.toHexString(0xFF & bs[i]));
            } else {
                s.append(Integer.toHexString(0xFF & bs[i]));
            }
        }

        return s.toString();
    }

    /**
     * MD5 of the bytes in the default charset
     */
    static public String md5HexDefault(String str) {
        digest.reset();
        digest.update(str.getBytes());

        StringBuffer md5StrBuff = new StringBuffer();
        byte[] bs = digest.digest();

        for (int i = 0; i < bs.length; i++) {
            int tmp = bs[i];
            if (tmp < 0)
                tmp = 256 + tmp;
            if (tmp < 16)
                md5StrBuff.append("0");
            md5StrBuff.append(Integer.toHexString(tmp));
        }

        return md5StrBuff.toString();
    }

    static public String md5File(File file) throws IOException {
        digest.reset();
        FileInputStream fin = new FileInputStream(file);
        try {
            byte[] buff = new byte[1024];
            int n;
            // read returns -1 at end of file, so the loop hashes 1024-byte chunks until then. The
            // finally block closes the stream even if a read throws.
            while ((n = fin.read(buff)) > 0) {
                digest.update(buff, 0, n);
            }
        } finally {
            fin.close();
        }

        return bytesToHex(digest.digest());
    }

    static synchronized public String md5Utf8(String str) {
        digest.reset();
        try {
            digest.update(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Returns an empty string, not a hash, if UTF-8 is unavailable.
            return "";
        }

        return bytesToHex(digest.digest());
    }
}
