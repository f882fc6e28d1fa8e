/*
 * Shows a static statement page: the base activity gets the statement layout and a centred title
 * fragment, and both refresh hooks do nothing.
 */
package com.fenvozo.parentclub.activity;

import android.os.Bundle;

import com.fenvozo.parentclub.R;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

/**
 *声明页
 */
public class SINKI_StatementActivity extends XCBaseActivity {
    // 标题fragment
    private XCTitleFragmentCommon titleFragmentCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the title fragment is added only after
        // both.
        setContentView(R.layout.sinki_jzh_l_activity_statement);
        super.onCreate(savedInstanceState);
        titleFragmentCommon  = new XCTitleFragmentCommon();
        titleFragmentCommon.setTitleCenter(true, "声明");
        addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);

        showContentLayout();
        showTitleLayout(true);
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onZeroClick() {

    }
}
