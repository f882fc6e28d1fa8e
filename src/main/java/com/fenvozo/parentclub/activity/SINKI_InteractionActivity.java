/*
 * Provides the home-school interaction menu. onCreate sets the title and routes clicks on four
 * layouts to onClick, while onStart fits the letter label and the safe-transport entry to whether
 * the stored user is a parent. Three entries open activities (class notices, contacts and safe
 * transport). The parenting entry instead writes a marker to shared preferences and closes this
 * screen.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

public class SINKI_InteractionActivity extends MyXCBaseActivity {
	// 班级动态
	private LinearLayout sinki_jzh_class_ll;
	private TextView interaction_class_name;
	// 家长信息
	private RelativeLayout xc_jzh_id_jiazlx_layout;
	private TextView tv_jiazlx;
	// 安全接送
	private LinearLayout sk_jzh_id_safe_transport_layout;
	// 育儿
	private LinearLayout sk_jzh_id_parenting_layout;

	private XCTitleFragmentCommon titleFragmentCommon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sinki_jzh_l_activity_interaction);
		super.onCreate(savedInstanceState);
		checkLogin = true;
		titleFragmentCommon = new XCTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true, "家园互动");
		addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);

		sinki_jzh_class_ll = (LinearLayout) getViewById(R.id.sinki_jzh_class_ll);
		interaction_class_name = (TextView) getViewById(R.id.interaction_class_name);
		xc_jzh_id_jiazlx_layout = (RelativeLayout) getViewById(R.id.xc_jzh_id_jiazlx_layout);
		tv_jiazlx = (TextView) getViewById(R.id.tv_jiazlx);
		sk_jzh_id_parenting_layout = (LinearLayout) getViewById(R.id.sk_jzh_id_parenting_layout);
		sk_jzh_id_safe_transport_layout = (LinearLayout) getViewById(R.id.sk_jzh_id_safe_transport_layout);
		
		sinki_jzh_class_ll.setOnClickListener(this);
		xc_jzh_id_jiazlx_layout.setOnClickListener(this);
		sk_jzh_id_safe_transport_layout.setOnClickListener(this);
		sk_jzh_id_parenting_layout.setOnClickListener(this);
		showContentLayout();
		showTitleLayout(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 根据是老师还是家长显示相应的内容
		if (XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT, true)) {
			tv_jiazlx.setText("老师来信");
			sk_jzh_id_safe_transport_layout.setVisibility(View.VISIBLE);
		} else {
			tv_jiazlx.setText("家长来信");
			sk_jzh_id_safe_transport_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Ids other than the four registered layouts fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.sinki_jzh_class_ll:
			// 点击进入班级动态
			startActivity(new Intent(this, SINKI_ClassNotifyActivity.class));
			break;
		case R.id.xc_jzh_id_jiazlx_layout:
			// 点击进入家长信息
			startActivity(new Intent(this, XC_ContactsActivity.class));
			break;
		case R.id.sk_jzh_id_parenting_layout:
			// 记录返回来源后关闭当前Activity
			XCApplication.base_sp
					.putString("ResumeFrom", KeyBean.Parent10Minutes);
			this.finish();
			break;
		case R.id.sk_jzh_id_safe_transport_layout:
			// 点击进入安全接送
			startActivity(new Intent(this, SafeInfoActivity.class));
			break;
		}
	}

	@Override
	public void onZeroClick() {

	}

	@Override
	public void onNetRefresh() {

	}

}
