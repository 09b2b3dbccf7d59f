/*
 * Stateless helpers for null and empty checks, trimmed view text and joining strings. The toast
 * variants show msg through ToastUtils and return true when the check fails, so a caller can write
 * if (toastTextEmpty(...)) return; to stop early.
 */
package com.ixvanor.mine.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Small checks and string helpers.
 */
public class Utils {

    /**
     * An optional minus sign and then one or more digits over the whole string. "-12" and "007"
     * match; "1.5", "+3" and "" don't. There is no length limit, so a match can still overflow
     * Integer.parseInt.
     */
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");

    /**
     * 获取控件文字(去掉首尾空白)
     * @param v
     * @return
     */
    public static String getTextViewText(TextView v) {
        return v.getText().toString().trim();
    }

    /**
     * 文字为空时返回占位符 placeholder
     * @param text
     * @param placeholder
     * @return
     */
    public static String setEmptyPlaceholder(String text, String placeholder) {
        // TextUtils.isEmpty treats null and "" alike; a string of spaces is not empty and is
        // returned as it is.
        return TextUtils.isEmpty(text) ? placeholder : text;
    }

    /**
     * 检查对象是否为空
     */
    public static <T> boolean isNull(T obj) {
        return obj == null;
    }

    /**
     * 任意一个对象为空时返回 true
     */
    @SafeVarargs
    public static <T> boolean isNulls(T... objs) {
        // A null array, as in isNulls((Object[]) null), counts as null; a call with no arguments
        // returns false.
        if (objs == null) return true;
        for (T obj : objs) {
            if (obj == null) return true;
        }
        return false;
    }

    /**
     * 对象为空时抛出 NullPointerException
     */
    public static <T> void checkNullException(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
    }

    /**
     * 值为空时提示 msg 并返回 true
     */
    public static boolean toastTextEmpty(CharSequence value, CharSequence msg) {
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShort(msg);
            return true;
        }
        return false;
    }

    /**
     * 控件文字(去掉首尾空白)为空时提示 msg 并返回 true
     */
    public static boolean toastTextEmpty(TextView v, CharSequence msg) {
        // The text is trimmed first, so input that is only whitespace counts as empty.
        return toastTextEmpty(getTextViewText(v), msg);
    }

    /**
     * 对象为空时提示 msg 并返回 true
     */
    public static <T> boolean toastNull(T t, CharSequence msg) {
        if (t == null) {
            ToastUtils.showShort(msg);
            return true;
        }
        return false;
    }

    /**
     * 拼接字符串
     */
    public static String toStringBuilder(String... parts) {
        StringBuilder builder = new StringBuilder();
        // StringBuilder appends a null part as the text "null".
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * 列表为 null 或为空
     */
    public static boolean isEmptyList(List<?> list) {
        // Null and empty lists are treated the same.
        return list == null || list.isEmpty();
    }

    /**
     * 任意一个字符串为空时返回 true
     */
    public static boolean isEmptyFromArray(String... s) {
        for (String str : s) {
            if (TextUtils.isEmpty(str)) return true;
        }
        return false;
    }

    /**
     * 拼接地址：两个前缀(可为空) + 省 + 市 + 县，空的部分跳过
     */
    public static String showFormatAddress(String prefix1, String prefix2, String province, String city, String county) {
        StringBuilder builder = new StringBuilder();
        // Parts are joined without separators and null or empty ones are skipped, e.g. (null, "",
        // "A", "B", "C") gives "ABC".
        for (String part : new String[]{prefix1, prefix2, province, city, county}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * 是否整数
     */
    public static boolean matcherInt(String s) {
        // A null input is rejected before matching.
        return s != null && INTEGER.matcher(s).matches();
    }
}
