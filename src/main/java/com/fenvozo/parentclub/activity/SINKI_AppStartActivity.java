/*
 * Splash screen: after showing its layout for 2000 ms, it opens either WelcomeActivity or
 * MainActivity. The choice depends on the "isInstall" flag in XCApplication.base_sp. It then
 * applies a slide animation and closes itself.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.BaseActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.sytetix.android.fw.general.application.XCApplication;

public class SINKI_AppStartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);

        // 2秒后进入欢迎页（首次安装）或主界面

        new Handler().postDelayed(new Runnable() {

            public void run() {

                Intent mainIntent;

                // The default is true, so a missing "isInstall" key also leads to the welcome
                // page.
                if (XCApplication.base_sp.getBoolean("isInstall", true)) {

                    mainIntent = new Intent(SINKI_AppStartActivity.this.getApplicationContext(), WelcomeActivity.class);

                } else {

                    mainIntent = new Intent(SINKI_AppStartActivity.this.getApplicationContext(), MainActivity.class);
                }

                SINKI_AppStartActivity.this.startActivity(mainIntent);

                SINKI_AppStartActivity.this.overridePendingTransition(R.anim.start_left_in, R.anim.start_right_out);

                // The splash closes itself, so Back from the next screen does not return to it.
                SINKI_AppStartActivity.this.finish();

            }

        }, 2000); // 2000为2 秒钟

    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onZeroClick() {

    }

}
