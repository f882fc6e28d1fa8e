package com.sytetix.android.fw.general.util;

public class UtilString {

    /**
     * True for null, "" and whitespace only.
     */
    public static boolean isBlank(String str) {
        // trim only drops characters up to U+0020, so a string of ideographic spaces is not blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Drops the last character (e.g. a trailing separator); null and "" come back unchanged.
     */
    public static String getStringWithoutLast(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        // For example, "a,b," becomes "a,b".
        return str.substring(0, str.length() - 1);
    }
}
