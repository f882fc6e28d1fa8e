/*
 * Hides the soft keyboard attached to the window that holds the given EditText, asking the input
 * method service with no extra flags.
 */
package com.sytetix.android.fw.general.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UtilInputMethod {

    public static void hiddenInputMethod(EditText edittext, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }
}
