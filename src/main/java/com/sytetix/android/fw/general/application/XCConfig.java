package com.sytetix.android.fw.general.application;

/**
 * Framework constants: the shared preferences file, the image cache directory on the SD card, the
 * log tag and the no-network toast text.
 */
public class XCConfig {
    public static final String SP_SETTING = "xc_sp_setting";
    public static final String CACHE_DIRECTORY = "ParentClub/cache";
    public static final String TAG_SYSTEM_OUT = "System.out";
    /**
     * Toasted by XCHttpResponseHandler.fail() for every failed request.
     */
    public static final String NO_NET = "网络连接失败,请检查网络";
}
