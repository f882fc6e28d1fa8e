// Stand-in for xUtils 2.x (com.lidroid.xutils) written for this project; not the library.
// Log lines tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	/**
	 * xUtils adds the caller's line number and an optional prefix to this tag; this stub does
	 * neither.
	 */
	private static String tag() {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String className = caller.getClassName();
		return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName();
	}

	public static void d(String content) {
		Log.d(tag(), content);
	}

	public static void w(String content) {
		Log.w(tag(), content);
	}

	public static void e(String content) {
		Log.e(tag(), content);
	}
}
