/*
 * String helpers that treat null as empty text.
 */
package com.evvivex.utils;

public class StrUtils {

    /**
     * null 返回 ""，其他值转为字符串并去掉首尾空白
     */
    public static String trimStr(Object obj) {
        return obj == null ? "" : obj.toString().trim();
    }

    /**
     * null 或空白为空
     */
    public static boolean isNull(Object obj) {
        // null, "" and "  " count as empty; 0 does not.
        return trimStr(obj).isEmpty();
    }

    /**
     * 首字母大写，"" 仍为 ""
     */
    public static String uppFstChar(String str) {
        // "abc" becomes "Abc"; a null argument throws NullPointerException.
        return str.isEmpty() ? str : Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    public static void append(StringBuilder builder, String str) {
        builder.append(str);
    }
}
