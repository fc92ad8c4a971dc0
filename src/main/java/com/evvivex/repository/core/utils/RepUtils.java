/*
 * Whitespace helpers used through the shared instance F; e.g. "a\n\t b" becomes "a b".
 */
package com.evvivex.repository.core.utils;

public class RepUtils {

    public static final RepUtils F = new RepUtils();

    /**
     * 连续的空白（换行、制表符等）替换为一个空格
     */
    public String replaceSpace(String str) {
        return str.replaceAll("\\s+", " ");
    }
}
