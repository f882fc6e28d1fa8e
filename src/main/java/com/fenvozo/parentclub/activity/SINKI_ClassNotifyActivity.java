/*
 * Hosts the class notice list. onCreate puts a title bar into the title container and a
 * SINKI_ClassNotifyFragment into the content container, and that fragment supplies the list
 * itself.
 */
package com.fenvozo.parentclub.activity;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.fragment.content.SINKI_ClassNotifyFragment;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

public class SINKI_ClassNotifyActivity extends MyXCBaseActivity {
	private XCTitleFragmentCommon titleFragmentCommon;
	private SINKI_ClassNotifyFragment classNotifyFragment;
	private PullToRefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.sinki_jzh_l_activity_class_notify);
		super.onCreate(savedInstanceState);
		checkLogin = true;
		titleFragmentCommon = new XCTitleFragmentCommon();
		classNotifyFragment = new SINKI_ClassNotifyFragment();

		// Joins the stored kindergarten name and class name with no separator, so "A园" and "大一班"
		// give the title "A园大一班".
		titleFragmentCommon
				.setTitleCenter(
						true,
						XCApplication.base_sp
								.getString(KeyBean.KINDERGARTEN_NAME)
								+ XCApplication.base_sp
										.getString(KeyBean.CLASS_NAME));

		this.addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		this.addFragment(R.id.xc_id_model_content, classNotifyFragment);

		this.showTitleLayout(true);
		this.showContentLayout();

	}

	@Override
	public void onZeroClick() {

	}

	@Override
	public void onNetRefresh() {

	}

}
