package com.sytetix.android.fw.general.io;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Log lines and toasts; the toasts are shown on the application context given at creation.
 */
public class XCLog {
    private Context context;

    public XCLog(Context context) {
        this.context = context;
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void shortToast(String msg) {
        // Toasts are shown from the main thread. A thread without a Looper cannot create one.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
