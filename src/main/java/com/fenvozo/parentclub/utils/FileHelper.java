package com.fenvozo.parentclub.utils;

/**
 * user与app信息保存在本地文件中的配置
 */
public class FileHelper {
	// 用户信息文件名
	public static String USER_INFO_PREFS_FILE_NAME = "USER_INFO";

	// APP信息文件名
	public static String APP_INFO_PREFS_FILE_NAME = "APP_INFO";


}
