/*
 * Static helpers for null-tolerant conversion, blank and empty checks, and text formatting; the
 * only shared state is one precompiled email pattern. Conversions return a fallback (0, false, ""
 * or a caller value) on null or unparsable input instead of throwing. Several text transforms need
 * a non-null string: width conversion, file-name cleanup and city-suffix removal. There are two
 * blank checks: isBlank treats the literal text "null" as blank, isBlankObject does not.
 */
package com.melsavex.ad.comm;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String 实用工具类.
 */

public class StringUtils {

    // Email的正则
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * 字符串类型转化为int类型，转换失败返回输入的默认值.
     *
     * @param str          String
     * @param defaultValue int 输入的默认值
     * @return int 转换结果，失败时为输入的默认值
     */
    public static int toIntOr(Object str, int defaultValue) {
        // Parses str.toString() in base 10. Anything Integer.parseInt rejects, such as "12a", " 5"
        // or "3000000000" (out of int range), yields defaultValue.
        if (null != str) {
            try {
                return Integer.parseInt(str.toString());
            } catch (Exception r) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Null and unparsable text both give 0, so a real 0 and a failure look the same.
     */
    public static long toLongOrZero(String str) {
        long lnNumber = 0;
        if (str == null) {
            return 0;
        }
        try {
            lnNumber = Long.parseLong(str);
        } catch (Exception r) {
        }
        return lnNumber;
    }

    /**
     * 把null对象转化为空字符串.
     *
     * @param obj Object对象
     * @return String
     */
    public static String toStringOrEmpty(Object obj) {
        // The null default becomes "", so a null object yields empty text.
        return toStringOrDefault(obj, null);
    }

    public static String toStringOrDefault(Object obj, Object objDefault) {
        if (obj == null) {
            if (objDefault == null) {
                return "";
            } else {
                return objDefault.toString();
            }
        } else {
            return obj.toString();
        }
    }

    /**
     * Relies on isBlank, so the text "null" and whitespace-only text also select the default.
     */
    public static String defaultIfBlank(String origin, String defaultIfBlank) {
        if (isBlank(origin)) {
            return defaultIfBlank;
        } else {
            return origin;
        }
    }

    /**
     * Whitespace-only values become "", but unlike isBlank the text "null" is kept.
     */
    public static String toNonBlankString(Object obj) {
        if (isBlankObject(obj)) {
            return "";
        } else {
            return obj.toString();
        }
    }

    /**
     * 全角转半角.
     *
     * @param input String.
     * @return 半角字符串
     */
    public static String toHalfWidth(String input) {
        // Needs non-null input. 12288 (U+3000, ideographic space) becomes a plain space. Fullwidth
        // forms 65281..65374 shift down by 65248 to ASCII 33..126, e.g. 'Ａ' 65313 becomes 'A' 65.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {  //全角空格
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {    //其它全角字符
                c[i] = (char) (c[i] - 65248);
            }

        }
        return new String(c);
    }

    /**
     * 半角转全角.
     *
     * @param input String.
     * @return 全角字符串.
     */
    public static String toFullWidth(String input) {
        // The reverse mapping: a space becomes 12288 and every other char below 127 shifts up by
        // 65248, e.g. 'A' 65 becomes 65313. Chars 127 and above are left alone.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {  //半角空格
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127) {    //其它半角字符
                c[i] = (char) (c[i] + 65248);
            }

        }
        return new String(c);
    }

    public static int boolToInt(boolean b) {
        if (b) {

            return 1;

        } else {

            return 0;

        }

    }

    public static String toHttpUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return "http://" + url;
        }
    }


    /**
     * 屏蔽中间4位电话号码
     *
     * @return string xxx****6666
     */
    public static String maskPhoneNumber(String phoneNumber) {
        // Strings of 7 or fewer characters give "". The regex masks the 4 digits after the first 3
        // in each run of 11 digits, e.g. "13812345678" becomes "138****5678". Text with no such
        // run comes back unchanged.
        if (isBlank(phoneNumber) || phoneNumber.length() <= 7) {
            return "";
        }

        String result = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return result;
    }

    /**
     * 边界检查
     *
     * @param index 真实索引值，
     * @param count 数组的大小，或者集合的大小
     */
    public static boolean isValidIndex(int index, int count) {
        // True only for 0 <= index < count; a count of 0 or less rejects every index.
        if (count <= 0 || index < 0 || index >= count) {
            return false;
        }
        return true;
    }

    public static boolean isZero(int count) {
        if (count == 0) {
            return true;
        } else {
            return false;
        }
    }


    public static String formatCount(int count) {
        // Zero or negative counts return a fixed label instead of a number.
        if (count <= 0) {
            return "分数";
        } else if (count < 10000) {
            return count + "";
        } else {
            // Counts of 10000 or more become ten-thousands with one rounded decimal. Example
            // 15560: w=1, temp=5560, n=5, m=5 rounds n up, giving "1.6w". Example 19950: n=9, m=9
            // carries to n=0, w=2, giving "2w", because a zero decimal is left out.
            int w = count / 10000;
            int temp = count % 10000;

            int n = temp / 1000;
            int m = (temp % 1000) / 100;
            // Rounds half up on the hundreds digit; a 9 in the thousands digit carries into w.
            if (m >= 5) {
                if (n < 9) {
                    n = n + 1;
                } else {
                    n = 0;
                    w = w + 1;
                }
            }

            StringBuffer ret = new StringBuffer();
            ret.append(w);
            if (n > 0) {
                ret.append(".");
                ret.append(n);
            }
            ret.append("w");
            return ret.toString();
        }

    }

    /**
     * 判断字符串是否为Email.
     *
     * @param input String
     * @return boolean
     */
    public static boolean isEmail(String input) {
        // Whitespace-only input is rejected, but the whole untrimmed input must match, so leading
        // or trailing spaces fail.
        if (input == null || input.trim().length() == 0) {
            return false;
        }

        return EMAIL_PATTERN.matcher(input).matches();
    }

    /**
     * 判断字符串是否为空或空串.
     *
     * @param input String 判断码
     * @return boolean
     */
    public static boolean isBlank(String input) {
        // Null, empty, the literal text "null", or only space, tab, CR and LF count as blank;
        // other whitespace such as U+3000 does not.
        if (input == null || "".equals(input) || "null".equals(input)) {
            return true;
        }

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断数组是否为空.
     *
     * @param input Array[]
     * @return 数组是否为空 true, OR， false
     */
    public static boolean isEmptyArray(Object[] input) {
        if (input == null || input.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断集合是否为空.
     *
     * @param input List[]
     * @return 集合是否为空true, OR， false
     */
    @SuppressWarnings("rawtypes")
    public static boolean isEmptyList(List input) {

        if (input == null || input.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断对象是否为空或空白.
     *
     * @param input Object
     * @return 对象是否为空 true, OR， false
     */
    public static boolean isBlankObject(Object input) {
        // Checks the object's toString text for the same four whitespace characters, but the text
        // "null" is not blank here.
        if (input == null || "".equals(input)) {
            return true;
        }
        for (int i = 0; i < input.toString().length(); i++) {
            char c = input.toString().charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断obj相等.
     *
     * @param first  Object，被比较的对象
     * @param second Object，做比较的对象
     * @return first 和second 是否相等， true，OR false
     */
    public static boolean isEqual(Object first, Object second) {
        // Two nulls count as equal; otherwise first.equals decides, including when second is null.
        if (first == null && second == null) {
            return true;
        }
        if (first == null) {
            return false;
        }
        return first.equals(second);
    }

    /**
     * 判断是否为数字.
     *
     * @param input Object
     * @return boolean
     */
    public static boolean isNumeric(Object input) {
        if (input == null) {
            return false;
        }
        // The pattern allows zero digits, so "" counts as numeric. A sign or a decimal point
        // fails, e.g. "-1" and "1.5". The pattern is compiled on every call.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(input.toString()).matches();
    }

    /**
     * 长整型转化为字符串.
     *
     * @param input long
     * @return String
     */
    public static String longToString(long input) {
        try {
            return String.valueOf(input);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * @param length int 返回的字符串长度
     * @param number int 需要转换补齐的数字
     * @return String
     */
    public static String formatWithZeros(int length, int number) {
        // Builds a format such as "%05d", e.g. (5, 42) gives "00042"; a wider number is not cut,
        // so (2, 123) gives "123".
        return String.format("%0" + length + "d", number);
    }

    /**
     * 浮点型转化为字符串.
     *
     * @param input float
     * @return String
     */
    public static String floatToString(float input) {

        // Whole values lose the fraction through the int cast, e.g. 3.0f gives "3" while 3.5f
        // stays "3.5". Exponent forms like "1.0E10" don't end in ".0" and come back as is.
        String tmp = "" + input;

        if (tmp.endsWith(".0")) {

            return toStringOrDefault((int) input, 0);

        } else {

            return "" + input;

        }

    }

    /**
     * @param input String
     * @return String
     */

    public static String stripTrailingZero(String input) {
        if (isBlank(input)) {
            return "";
        } else {
            // Removes exactly one trailing ".0": "2.0" gives "2", while "2.00" is unchanged.
            if (input.endsWith(".0")) {
                return input.substring(0, input.length() - 2);
            } else {
                return input;
            }
        }
    }

    /**
     * 去除字符串内的空号符.
     *
     * @param input 参数字符串
     * @return 去除空号符后的字符串
     */
    public static String removeWhitespace(String input) {
        if (input != null) {
            // Strips all whitespace, since \s covers space, tab, CR and LF; the empty matches of
            // \s* remove nothing.
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(input);
            return matcher.replaceAll("");
        }
        return "";
    }

    /**
     * @param input String
     * @return String
     */
    public static String sanitizeFileName(String input) {
        // Deletes / \ : * ? < > | " newline tab @ # $ % and ; then trims the result. Input must be
        // non-null.
        String pattern = "[/\\\\:*?<>|\"\\n\\t@#$%;]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(input);
        input = m.replaceAll("").trim();
        return input;
    }

    /**
     * 去城市名尾的"市"
     */
    public static String removeCitySuffix(String input) {
        // Removes one trailing 市 character; input must be non-null.
        if (input.endsWith("市")) {
            return input.substring(0, input.length() - 1);
        }
        return input;
    }

    /**
     * Object转boolean.
     *
     * @param obj Object
     * @return boolean
     */
    public static boolean toBoolean(Object obj) {
        return toBooleanOr(obj, false);
    }

    public static boolean toBooleanOr(Object obj, boolean defaultVal) {
        if (null != obj) {
            try {
                // parseBoolean gives true only for "true" in any letter case, so "yes" or "1" give
                // false; defaultVal is used only for null.
                return Boolean.parseBoolean(obj.toString());
            } catch (Exception r) {
                return defaultVal;
            }
        }
        return defaultVal;
    }

    /**
     * String转double.
     *
     * @param str String
     * @return double
     */
    public static double toDouble(String str) {
        // Null or unparsable text such as "abc" gives 0.0. Double.parseDouble trims surrounding
        // whitespace and accepts forms like "1e3".
        double lnNumber = 0;
        if (str == null) {
            return 0;
        }
        try {
            lnNumber = Double.parseDouble(str);
        } catch (Exception r) {
        }
        return lnNumber;
    }

    /**
     * 解析字符串为整数.
     *
     * @param input 解析的字符串
     * @return 解析后的整数, OR，如果解析失败，则返回0
     */
    public static int toInt(Object input) {
        // Converts to text, then uses toIntOr with 0 as the fallback.
        if (input == null) {
            return 0;
        }
        return toIntOr(input.toString(), 0);
    }


}
