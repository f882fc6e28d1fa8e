/*
 * Base activity that enforces two checks on every resume. It finishes itself whenever the shared
 * loginValid flag is false. When a subclass sets checkLogin, it also opens LoginActivity if no
 * user id is stored.
 */
package com.fenvozo.parentclub.application;

import android.content.Intent;
import android.util.Log;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.LoginActivity;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseActivity;

public abstract class MyXCBaseActivity extends XCBaseActivity {
    /**
     * This static flag is shared by every subclass at once, so setting it false makes each of them
     * finish on its next resume.
     */
    public static boolean loginValid = true;
    /**
     * Off by default, so only subclasses that set it trigger the login redirect.
     */
    protected boolean checkLogin = false;

    protected void onResume() {
        super.onResume();
        if (!loginValid) {
            finish();
        } else {
            Log.i("-->", getClass().getSimpleName());
            if ("LoginActivity".equals(getClass().getSimpleName())) {
                Log.i("-->", "haohaoaho..");
            }

            // The comparison uses the simple class name, so the login screen never redirects to
            // itself.
            if (checkLogin && !"LoginActivity".equals(getClass().getSimpleName())) {
                String userId = XCApplication.base_sp.getString(KeyBean.USER_ID);

                // No stored user id: send the user to the login screen
                if (userId == null || userId.length() == 0) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    MyXCBaseActivity.this.startActivity(intent);
                    // The redirect does not finish this activity, so it remains underneath the
                    // login screen.
                    MyXCBaseActivity.this.overridePendingTransition(R.anim.start_left_in,
                            R.anim.start_right_out);
                }
            }
        }

    }
}
