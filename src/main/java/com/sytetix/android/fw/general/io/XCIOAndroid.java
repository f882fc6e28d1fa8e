package com.sytetix.android.fw.general.io;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class XCIOAndroid extends XCIO {
    private Context context;

    public XCIOAndroid(Context context) {
        this.context = context;
    }

    /**
     * Creates (if needed) the directory dir_name under the SD card's root and returns it; returns
     * null when no SD card is mounted.
     */
    public File createDirInSDCard(String dir_name, Context context) {
        // Only a read-write mount counts; a card mounted read-only also gives null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), dir_name);
        // mkdirs also returns false when the directory already exists, so its result is not used
        // here.
        dir.mkdirs();
        return dir;
    }
}
