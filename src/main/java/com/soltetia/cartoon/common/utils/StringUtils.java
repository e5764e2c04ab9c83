/*
 * Groups string helpers: blank checks, lenient number parsing that returns a default instead of
 * throwing, half- and full-width conversion, masking, and compact count formatting. isBlank counts
 * the literal "null" as blank but isBlankObject does not. The block at the end only gives the
 * helpers other names by delegating to them.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.text.Spanned;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: (字符串处理工具)
*/
public class StringUtils {

    public static String trimDecimalZero(String value) {
        // Blank input, including the text "null", gives "". "3.0" becomes "3", while "3.50" comes
        // back unchanged.
        if (isBlank(value))
            return "";
        if (value.endsWith(".0"))
            return value.substring(0, value.length() - 2);
        return value;
    }

    /**
     * 去除字符串中所有的空格、制表符和换行符
     *
     * @param value
     * @return
     */
    public static String removeWhitespace(String value) {
        String dest = "";
        if (value != null) {
            // Because "\\s*" also matches empty strings, replaceAll removes every whitespace run.
            // Null input returns "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(value);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 去除字符串敏感字符
     *
     * @param content
     * @return
     */
    public static String stripIllegalChars(String content) {
        // Deletes each listed character, then trims the ends; content must be non-null, since the
        // matcher is built before any check.
        String regEx = "[/\\\\:*?<>|\"\\n\\t@#$%;]"; // 要过滤掉的字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        return content.trim();
    }

    public static int parseDigitsToInt(String content) {
        try {
            if (content == null) return 0;
            // Keeps only digits, so "ab12c3" gives 123 and "-5" gives 5. No digits, or too many
            // for an int, makes parseInt throw, and 0 is returned.
            String regEx = "[^0-9]"; // 要过滤掉的字符
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(content);
            content = m.replaceAll("").trim();
            return Integer.parseInt(content);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String removeCitySuffix(String city) {
        // Removes a single trailing 市 character; city must be non-null.
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /**
     * 当对象转成布尔类型失败时默认为false
     *
     * @param ob
     * @return
     */
    public static boolean parseBoolean(Object ob) {
        return parseBooleanWithDefault(ob, false);
    }

    public static boolean parseBooleanWithDefault(Object ob, boolean defaultValue) {
        try {
            // Only null yields the default. Any other object whose text is not "true" (ignoring
            // case) gives false.
            return ob != null ? Boolean.parseBoolean(ob.toString()) : defaultValue;
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static double parseDoubleSafe(String content) {
        if (content == null) return 0;
        try {
            return Double.parseDouble(content);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int parseIntSafe(Object ob) {
        // Null gives 0. Otherwise the object's text is parsed, so "12.5" or "abc" also give 0.
        return ob == null ? 0 : parseIntWithDefault(ob.toString(), 0);
    }

    public static int parseIntWithDefault(Object ob, int defaultValue) {
        try {
            return ob != null ? Integer.parseInt(ob.toString()) : defaultValue;
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static long parseLongSafe(String content) {
        try {
            // Null or unparsable text gives 0.
            return content == null ? 0 : Long.parseLong(content);
        } catch (Exception e) {
        }
        return 0;
    }

    public static String toStringOrEmpty(Object ob) {
        return toStringOrDefault(ob, null);
    }

    public static String toStringOrDefault(Object ob, Object defValue) {
        String retStr = "";
        if (ob == null) {
            if (defValue == null) {
                retStr = "";
            } else {
                retStr = defValue.toString();
            }
        } else {
            retStr = ob.toString();
        }
        return retStr;
    }

    public static String emptyToDefault(String value, String defValue) {
        return isBlank(value) ? defValue : value;
    }

    public static String blankToEmpty(Object st) {
        // Whitespace-only text gives "" as well as null; any other object gives its toString.
        return isBlankObject(st) ? "" : st.toString();
    }

    /**
     * 全角转半角
     *
     * @param input
     * @return
     */
    public static String toHalfWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Ideographic space 12288 becomes an ASCII space. Full-width forms 65281 to 65374 move
            // down by 65248, so full-width 'Ａ' (65313) becomes 'A' (65).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 半角转全角
     *
     * @param input
     * @return
     */
    public static String toFullWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) //半角空格
            {
                c[i] = (char) 12288;
                continue;
            }

            // The reverse shift: ASCII 33 to 126 move up by 65248, so '!' (33) becomes 65281.
            // Control characters are left as they are.
            if (c[i] > 32 && c[i] < 127)    //其他符号都转换为全角
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    /**
     * List<Integer>转成str
     *
     * @param value
     * @return
     */
    public static String joinIntegers(ArrayList<Integer> value) {
        // [1, 2, 3] gives "1,2,3"; a null or empty list gives null, not "".
        if (value != null && value.size() > 0) {
            int size = value.size() - 1;
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < value.size(); i++) {
                strBuilder.append(value.get(i));
                if (i != size) {
                    strBuilder.append(",");
                }
            }
            return strBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * @param nightMode
     * @return
     */
    public static int booleanToInt(boolean nightMode) {
        // Mapping is inverted: true gives 0 and false gives 1.
        return nightMode ? 0 : 1;
    }

    /***
     * url以http://开头
     * @param url
     * @return
     */

    public static String ensureHttpPrefix(String url) {
        if (url == null)
            return "";
        if (url.startsWith("http://") || url.startsWith("https://"))
            return url;
        return "http://" + url;
    }

    public static String randomDigit() {
        Random rand = new Random();
        // nextInt(9) yields 0 to 8, and 8 is returned as "9". The possible results are therefore
        // "0" to "7" and "9".
        int check = rand.nextInt(9);
        if (check >= 8) {
            return "9";
        } else if (check < 0) {
            return "1";
        } else {
            return check + "";
        }
    }

    /**
     * @param value
     * @return
     */
    public static String maskMiddleNonSpace(String value) {
        if (isBlank(value) || value.length() <= 7)
            return "";
        // Masks the middle four of the first run of eleven non-space characters, for example
        // "abcdefghijk" to "abc****hijk". Text of seven characters or fewer gives "", and text
        // with no such run comes back unchanged.
        return value.replaceAll("(\\S{3})\\S{4}(\\S{4})", "$1****$2");
    }

    /**
     * 手机号中间四位变成*
     *
     * @param value
     * @return
     */
    public static String maskPhoneNumber(String value) {
        if (isBlank(value) || value.length() <= 7)
            return "";
        // "12345678901" gives "123****8901"; the pattern needs eleven consecutive digits.
        return value.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static Spanned formatHighlightText(Context context, String format, String text) {
        String guardian;
        // The night-mode check picks the highlight hex. format must consume text, and every
        // occurrence of text in the result is colored.
        if (AppUtil.isNightMode(context)) {
            guardian = "#E8C768";
        } else {
            guardian = "#F77D05";
        }

        return StringDesignUtil.highlightHtml(String.format(format, text), text, guardian);
    }

    public static Spanned formatHighlightTextWithArgs(Context context, String format, String keyword, Object... args) {
        String color;
        if (AppUtil.isNightMode(context))
            color = "#827245";
        else
            color = "#F77D05";

        // Unlike the methods beside it, the highlighted keyword is separate from the format
        // arguments, so it need not be one of them.
        return StringDesignUtil.highlightHtml(String.format(format, args), keyword, color);
    }

    public static Spanned formatHighlightTextGold(Context context, String format, String text) {
        String guardian;
        if (AppUtil.isNightMode(context)) {
            guardian = "#E8C768";
        } else {
            guardian = "#F7BA05";
        }
        return StringDesignUtil.highlightHtml(String.format(format, text), text, guardian);
    }

    public static Spanned formatHighlightTextPink(Context context, String format, String text) {
        String color;
        if (AppUtil.isNightMode(context))
            color = "#FF9692";
        else
            color = "#FF7224";
        return StringDesignUtil.highlightHtml(String.format(format, text), text, color);
    }

    /**
     * 0 <= i < size
     *
     * @param i
     * @param size
     * @return
     */
    public static boolean isIndexInRange(int i, int size) {
        return i >= 0 && i < size;
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * {1万，1亿}
     *
     * @param v
     * @return
     */
    public static String formatCountCompact(int v) {
        // Below 10,000 (negatives included) the plain number is returned. Results use one decimal
        // rounded on the next digit: 12,345 gives units 1, remainder 2345 and decimal 2, and
        // 345/100 = 3 is below 5, so the result is 1.2 plus the ten-thousand unit string.
        if (v < 10000) {
            return v + "";
        } else if (v >= 10000 && v < 100000000) {
            int units = v / 10000;
            int count = v % 10000;
            int decimals = (count / 1000);
            if ((count % 1000) / 100 >= 5) {
                if (decimals < 9) {
                    decimals += 1;
                } else {
                    // When rounding pushes the decimal past 9, it carries into units: 19,950 has
                    // decimal 9 and rounding digit 9, so the result is 2 with no decimal.
                    units += 1;
                    decimals = 0;
                }
            }

            StringBuffer sb = new StringBuffer();
            sb.append(units);
            if (decimals > 0) {
                sb.append(".").append(decimals);
            }
            sb.append(ManhuarenApplication.getInstance().getString(R.string.str_ten_thousand));
            return sb.toString();
        } else {

            // For 100,000,000 and above the same scheme runs with the hundred-million unit string:
            // 150,000,000 gives units 1 and decimal 5, so 1.5 plus the unit.
            int units = v / 100000000;
            int count = v % 100000000;
            int decimals = (count / 10000000);
            if ((count % 10000000) / 1000000 >= 5) {
                if (decimals < 9) {
                    decimals += 1;
                } else {
                    units += 1;
                    decimals = 0;
                }
            }

            StringBuffer sb = new StringBuffer();
            sb.append(units);
            if (decimals > 0) {
                sb.append(".").append(decimals);
            }
            sb.append(ManhuarenApplication.getInstance().getString(R.string.str_hundred_million));

            return sb.toString();
        }
    }

    // 数值以w(万)为单位显示，如 7w
    public static String formatScoreWan(int v) {
        // Zero or negative values give the fixed label instead of a number. 75,000 gives "7.5w",
        // and 10,000 gives "1w" because a zero decimal is dropped.
        if (v <= 0) {
            return "分数";
        } else if (v < 10000) {
            return v + "";
        } else {
            int units = v / 10000;
            int count = v % 10000;
            int decimals = (count / 1000);
            if ((count % 1000) / 100 >= 5) {
                if (decimals < 9) {
                    decimals += 1;
                } else {
                    units += 1;
                    decimals = 0;
                }
            }
            StringBuffer sb = new StringBuffer();
            sb.append(units);
            if (decimals > 0) {
                sb.append(".").append(decimals);
            }
            sb.append("w");
            return sb.toString();
        }
    }

    /**
     * @param str stringValue
     * @return boolean
     */
    public static boolean isEmail(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        // matches() requires the whole string to fit the pattern; blank input is rejected before
        // the regex runs.
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(regex);
        return p.matcher(str).matches();
    }

    /**
     * 判断字符串是否为空
     *
     * @param st
     * @return
     */
    public static boolean isBlank(String st) {
        // The literal "null" counts as blank. Only space, tab, CR and LF count as whitespace, so
        // other Unicode spaces make text non-blank.
        if (st == null || "".equals(st) || "null".equals(st)) {
            return true;
        }
        for (int i = 0; i < st.length(); i++) {
            char ch = st.charAt(i);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                return false;
            }
        }

        return true;
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean isBlankObject(Object st) {
        // Unlike isBlank, an object whose text is "null" is not blank.
        if (st == null || "".equals(st)) {
            return true;
        }

        for (int i = 0; i < st.toString().length(); i++) {
            char ch = st.toString().charAt(i);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断两个对象值是否相等（null安全) 防御性检测写法,null安全的equals写法
     *
     * @param myvalue
     * @param value
     * @return
     */
    public static boolean equalsNullSafe(Object myvalue, Object value) {
        // Both null gives true. Otherwise the first argument's equals decides, so "1" compared
        // with Integer 1 gives false.
        if (myvalue == null && null == value) {
            return true;
        } else if (myvalue == null) {
            return false;
        }
        return myvalue.equals(value);
    }

    // 验证字符串是否为数字
    public static boolean isDigitsOnly(Object source) {
        if (null == source)
            return false;

        // "[0-9]*" matches the empty string, so "" returns true while null returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(source.toString());
        if (!isNum.matches())
            return false;

        return true;
    }

    public static String longToString(long value) {
        try {
            return String.valueOf(value);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatZeroPadded(int length, int i) {
        // (3, 7) gives "007"; a number with more digits than length is printed in full.
        return String.format("%0" + length + "d", i);
    }

    public static String floatToString(float value) {
        // 2.0f gives "2" and 2.5f gives "2.5". Values whose text is in exponent form do not end in
        // ".0" and stay as they are.
        if (("" + value).endsWith(".0")) {
            return StringUtils.toStringOrDefault((int) value, 0);
        } else {
            return "" + value;
        }
    }

    /*
     * The names below are the ones the callers use; each one is the same check or conversion as the
     * method it calls above.
     */

    public static boolean isEmpty(String st) {
        return isBlank(st);
    }

    public static boolean isBlack(String st) {
        return isBlank(st);
    }

    public static boolean isNullOrEmpty(String st) {
        return isBlank(st);
    }

    public static boolean isEmptyList(List list) {
        return isListEmpty(list);
    }

    public static String nullToEmpty(Object ob) {
        return toStringOrEmpty(ob);
    }

    public static String valueOf(Object ob) {
        return toStringOrEmpty(ob);
    }

    public static String nonNull(Object ob) {
        return toStringOrEmpty(ob);
    }

    public static String nonNullString(Object ob) {
        return toStringOrEmpty(ob);
    }

    public static String toSafeString(Object ob) {
        return toStringOrEmpty(ob);
    }

    public static String safeString(Object ob) {
        return toStringOrEmpty(ob);
    }

    public static String emptyIfNull(Object ob) {
        return toStringOrEmpty(ob);
    }

    public static String toDisplayText(Object st) {
        return blankToEmpty(st);
    }

    public static String defaultIfEmpty(String value, String defValue) {
        return emptyToDefault(value, defValue);
    }

    public static String valueOrDefault(String value, String defValue) {
        return emptyToDefault(value, defValue);
    }

    public static int parseInt(Object ob, int defaultValue) {
        return parseIntWithDefault(ob, defaultValue);
    }

    public static int toInt(Object ob) {
        return parseIntSafe(ob);
    }

    public static int convertId(Object ob) {
        return parseIntSafe(ob);
    }

    public static long parseLong(Object ob) {
        // Null gives 0; other objects are parsed from their toString, with unparsable text also
        // giving 0.
        return ob == null ? 0 : parseLongSafe(ob.toString());
    }

    public static String formatCount(int v) {
        return formatCountCompact(v);
    }

    public static boolean isEqual(Object myvalue, Object value) {
        return equalsNullSafe(myvalue, value);
    }

    public static boolean isEquals(Object myvalue, Object value) {
        return equalsNullSafe(myvalue, value);
    }

    public static String hideEmail(String value) {
        return maskMiddleNonSpace(value);
    }

    public static String hidePhoneNumber(String value) {
        return maskPhoneNumber(value);
    }

    public static boolean isEmpty(List list) {
        return isListEmpty(list);
    }

    public static boolean isStringEmpty(String st) {
        return isBlank(st);
    }

    /**
     * 接口错误信息，为空时用通用提示
     */
    public static String getErrorMessage(String message) {
        // A blank message, including the text "null", is replaced by the fixed generic failure
        // text.
        return emptyToDefault(message, "请求失败，请稍后重试");
    }

    /**
     * 在开头的数字和后面的文字之间插入分隔符，如 ("100赠币", " ") 得到 "100 赠币"
     */
    public static String formatWithSeparator(String text, String separator) {
        if (isBlank(text)) {
            return "";
        }
        int i = 0;
        // Scans leading digits and dots. No leading number ("abc") or an all-numeric text ("12.5")
        // comes back unchanged, so no separator is added at either end.
        while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
            i++;
        }
        if (i == 0 || i == text.length()) {
            return text;
        }
        return text.substring(0, i) + separator + text.substring(i);
    }
}
