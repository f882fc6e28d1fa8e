package com.sytetix.android.fw.general.application;

import android.widget.RadioGroup;

import com.sytetix.android.fw.general.base.XCBaseActivity;

/**
 * Base of the tab host screen: the subclass assigns base_tab_group and listens to it; showPage,
 * called at the end of onCreate, shows its page.
 */
public abstract class XCMainTabActivity extends XCBaseActivity implements RadioGroup.OnCheckedChangeListener {

    public RadioGroup base_tab_group;

    /**
     * Re-declared abstract so each tab host must supply its own showPage.
     */
    @Override
    public abstract void showPage();
}
