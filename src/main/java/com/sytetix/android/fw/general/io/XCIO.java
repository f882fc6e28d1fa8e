/*
 * Holds the platform line separator, read once from system properties.
 */
package com.sytetix.android.fw.general.io;

public class XCIO {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
