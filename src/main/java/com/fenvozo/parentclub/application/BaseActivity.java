/*
 * Marks the activity as allowing full screen again and stores it as mContext each time it resumes.
 */
package com.fenvozo.parentclub.application;

import android.content.Context;
import android.view.View;

public class BaseActivity extends MyXCBaseActivity {
    private boolean allowFullScreen = true;
    private boolean allowDestroy = true;
    protected boolean checkLogin;
    private View view;
    public Context mContext;

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so isAllowFullScreen reports true afterwards.
        allowFullScreen = true;
        mContext = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    public boolean isAllowFullScreen() {
        return allowFullScreen;
    }

    @Override
    public void onZeroClick() {
    }

    @Override
    public void onNetRefresh() {
    }
}
