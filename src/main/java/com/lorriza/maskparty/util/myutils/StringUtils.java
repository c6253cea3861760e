/*
 * Static string helpers for several jobs: joining arrays or collections with a separator, parsing
 * numbers with fallback values instead of exceptions, UTF-8 conversion, MD5 hex digests, and
 * truncating text by display width, where printable ASCII counts as half a unit. The two subString
 * overloads work together. The row version calls the single-line version repeatedly, then drops
 * each cut piece plus one line break from the remaining text.
 */
package com.lorriza.maskparty.util.myutils;

import android.text.TextUtils;

import com.lorriza.maskparty.util.qiniu.Hex;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * String Utility
 */
public class StringUtils {
    /**
     * The private constructor stops instantiation; every member is static.
     */
    private StringUtils() {
    }

    public static String join(Object[] array, String splitString) {
        return join(array, splitString, null);
    }

    public static String join(Collection array, String splitString) {
        return join(array, splitString, null);
    }

    /**
     * A null collection is mapped to a null array, so the array overload returns "".
     */
    public static String join(Collection array, String splitString, String prefix) {
        return join(array != null ? array.toArray() : null, splitString, prefix);
    }

    /**
     * Null or empty input returns "" without the prefix. Otherwise the prefix comes first and null
     * elements print as empty, so ["a", null, "b"] with "-" and "x:" gives "x:a--b".
     */
    public static String join(Object[] array, String splitString, String prefix) {
        if (array == null) {
            return "";
        }
        int arrayLength = array.length;
        if (arrayLength == 0) {
            return "";
        }
        StringBuilder builder;
        if (splitString == null) {
            splitString = "";
        }

        if (prefix == null) {
            prefix = "";
        }
        builder = new StringBuilder(prefix);

        for (int i = 0; i < arrayLength; i++) {
            if (i > 0) builder.append(splitString);
            builder.append(array[i] != null ? array[i] : "");
        }
        return builder.toString();
    }


    public static String jsonJoin(String[] array) {
        int cnt = array.length;
        // Capacity is estimated from the first element's length plus three, for two quotes and a
        // comma, so an empty array throws ArrayIndexOutOfBoundsException here. Elements are quoted
        // without escaping or brackets: ["a","b"] gives "a","b".
        StringBuilder sb = new StringBuilder((array[0].length() + 3) * cnt);
        for (int i = 0; i < cnt; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('"');
            sb.append(array[i]);
            sb.append('"');
        }
        return sb.toString();
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || "".equals(string);
    }

    public static boolean inStringArray(String str, String[] array) {
        // Calls equals on each element, so every array element must be non-null. A null str never
        // matches.
        for (String s : array) {
            if (s.equals(str)) {
                return true;
            }
        }
        return false;
    }

    public static byte[] utf8Bytes(String string) {
        try {
            // null is returned only if UTF-8 is unsupported, and Java platforms are required to
            // support it.
            return string.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String utf8String(byte[] bytes) {
        String str = "";
        try {
            str = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Digests the UTF-8 bytes of value and hex-encodes the 16-byte result with
     * Hex.encodeHexString. A null value throws NullPointerException.
     */
    public static String md5Lower(String value) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(value.getBytes(Charset.forName("UTF-8")));
        return Hex.encodeHexString(md5.digest());
    }

    public static int String2Int(String string) {
        // Falls back to -1 for null or non-numeric text, so a genuine "-1" cannot be told apart
        // from a failure. toInt below falls back to 0 instead.
        int i = -1;
        try {
            i = Integer.valueOf(string);
        } catch (Exception e) {

        }
        return i;
    }

    public static Integer toInt(String value) {
        Integer i = 0;
        try {
            i = Integer.valueOf(value);
        } catch (Exception e) {

        }
        return i;
    }

    public static Long toLong(String value) {
        Long i = 0L;
        try {
            i = Long.valueOf(value);
        } catch (Exception e) {

        }
        return i;
    }

    public static Float toFloat(String value) {
        Float i = 0f;
        try {
            // Unlike the other parsers, this one skips null and empty input before parsing, and
            // every failure returns 0.
            if (value != null && value.length() > 0) {
                i = Float.valueOf(value);
            }
        } catch (Exception e) {

        }
        return i;
    }

    public static Double toDouble(String value) {
        Double i = 0.0;
        try {
            i = Double.valueOf(value);
        } catch (Exception e) {

        }
        return i;
    }

    public static boolean isEmpty(String info) {
        // Trims first, so whitespace-only text counts as empty: "  " gives true.
        if (TextUtils.isEmpty(info != null ? info.trim() : "")) {
            return true;
        }
        return false;
    }

    /**
     * 根据指定的半角字数，截取字符串
     *
     * @param input     字符串内容
     * @param maxHalfLength 最大截取字数
     * @return
     */
    public static String subString(String input, int maxHalfLength) {
        // -1 means no limit. Zero or any other negative value leaves index at 0, which returns ""
        // for non-null input.
        if (maxHalfLength == -1) {
            maxHalfLength = Integer.MAX_VALUE;
        }

        int index = 0;

        if (input != null && maxHalfLength > 0) {
            // ASCII 可见字符记半个字，其余记一个字
            float halfLength = 0;
            // Steps by code point so that a surrogate pair is never split.
            for (; index < input.length(); index += Character.charCount(input.codePointAt(index))) {
                int code = input.codePointAt(index);

                // The limit is checked before the current character is counted, so the cut can
                // overshoot. With a limit of 1, "abcd" counts a=0.5, b=1.0 and c=1.5, then stops
                // at d and returns "abc".
                if (halfLength > maxHalfLength) {
                    break;
                }

                // Characters from 33 to 127 cost half a unit. A space (32) and every other
                // character cost a full unit, and a CR or LF ends the piece just before it.
                if (code > 32 && code <= 127) {
                    halfLength += 0.5;
                } else if (code == '\n' || code == '\r') {
                    break;
                } else {
                    halfLength += 1;
                }
            }
        }

        if (input != null) {
            index = (index > input.length()) ? input.length() : index;
            return input.substring(0, index);
        } else {
            return "";
        }
    }

    /**
     * 根据最大行数和每行指定的半角字数，截取字符串
     *
     * @param input     字符串内容
     * @param maxRowCnt     最大截取行数
     * @param maxHalfLength 每行最大截取字数
     * @return
     */
    public static String[] subString(String input, int maxRowCnt, int maxHalfLength) {
        List<String> subStrList = new ArrayList<String>();

        String remainStr = input;

        // input must be non-null: a null input produces an empty first row and then throws on
        // remainStr.substring. A maxRowCnt of 0 returns an empty array.
        for (int i = 0; i < maxRowCnt; i++) {
            String subStr = StringUtils.subString(remainStr, maxHalfLength);

            // From the second row on, the final allowed row gets a "." appended. This happens even
            // when that row holds the rest of the text, and a single-row call never gets one.
            if (i == (maxRowCnt - 1) && i > 0) {
                subStr += ".";
            }

            subStrList.add(subStr);

            // Removes the returned piece from the front. Math.min keeps the cut in range when the
            // appended "." makes subStr longer than the text that was left.
            remainStr = remainStr.substring(Math.min(remainStr.length(), subStr.length()), remainStr.length());

            // Skips exactly one line break, counting CRLF as one, so a blank line in the input
            // becomes an empty row.
            if (remainStr.startsWith("\r\n")) {
                remainStr = remainStr.substring(2, remainStr.length());
            } else if (remainStr.startsWith("\r")) {
                remainStr = remainStr.substring(1, remainStr.length());
            } else if (remainStr.startsWith("\n")) {
                remainStr = remainStr.substring(1, remainStr.length());
            }

            if (remainStr.length() == 0) {
                break;
            }

        }

        String[] subStrArray = new String[subStrList.size()];

        for (int i = 0; i < subStrArray.length; i++) {
            subStrArray[i] = subStrList.get(i);
        }
        return subStrArray;

    }

    /**
     * string为空则返回""
     *
     * @param text
     * @return
     */
    public static String getString(String text) {
        String result = "";
        // TextUtils.isEmpty treats null and "" alike, so both return "". Whitespace-only text is
        // returned unchanged.
        if (TextUtils.isEmpty(text)) {
            result = "";
        } else {
            result = text;
        }
        return result;
    }

    public static String listToString(List<String> imgsList) {
        StringBuilder imgsSb = new StringBuilder();
        String localImgs = "";
        // Skips null and empty entries and joins the rest with commas: ["a", "", null, "b"] gives
        // "a,b". A null or empty list gives "".
        if (null != imgsList && imgsList.size() > 0) {
            for (int i = 0; i < imgsList.size(); i++) {
                if (!TextUtils.isEmpty(imgsList.get(i))) {
                    imgsSb.append(imgsList.get(i));
                    //注：我们在这里使用的，号做的分割
                    imgsSb.append(",");
                }
            }
            if (imgsSb.toString().length() > 0) {
                //去掉最后一个,号
                localImgs = imgsSb.toString().substring(0, imgsSb.length() - 1);
            }
        }
        return localImgs;
    }
}
