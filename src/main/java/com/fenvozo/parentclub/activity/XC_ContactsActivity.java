/*
 * Lets the user pick contacts and then opens a chat with them. The title depends on the stored
 * IS_PARENT flag: parents see the teacher-letters title and everyone else sees the parent-letters
 * title. Contacts are fetched with the stored session id, and a successful result is handed to the
 * contacts fragment. The confirm button reads the selected ids and, if there are any, starts
 * XC_ChatActivity with them. onNetRefresh repeats the same fetch.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.fragment.content.XC_ContactsFragment;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

import org.apache.http.Header;

public class XC_ContactsActivity extends MyXCBaseActivity {

	XC_ContactsFragment contacts_fragment;

	/**
	 * The extra key under which the comma-free or joined id string from the fragment is sent to
	 * XC_ChatActivity.
	 */
	public static String CONTACTS_IDS = "contacts_ids";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.xc_jzh_l_activity_contacts);
		super.onCreate(savedInstanceState);
		checkLogin = true;

		XCTitleFragmentCommon title_fragment = new XCTitleFragmentCommon();
		
		if(XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT)){
			title_fragment.setTitleCenter(true, "老师来信");
		}else{
			title_fragment.setTitleCenter(true, "家长来信");
		}
		
		title_fragment.setTitleRight2(true, 0, "确定");
		title_fragment.setOnRight2TextViewClickListener(new XCTitleFragmentCommon.Right2TextViewClickListener() {

			@Override
			public void onRight2TextViewClick() {
				String ids = contacts_fragment.getSelectedContactsId();
				
				// Only the exact empty string counts as no selection and shows the "contacts
				// cannot be empty" toast. Any other value opens the chat.
				if("".equals(ids)){ 
					XCApplication.base_log.shortToast("联系人不能为空");
				}else{
					 	Intent intent = new Intent(XC_ContactsActivity.this, XC_ChatActivity.class);
						intent.putExtra(CONTACTS_IDS, contacts_fragment.getSelectedContactsId());
						startActivity(intent);
				}
			}
		});
		addFragment(R.id.xc_id_model_titlebar, title_fragment);

		// The fragment is created before requestContacts, so the success callback always finds it
		// set.
		contacts_fragment = new XC_ContactsFragment();

		contacts_fragment.setOutItemLayout(R.layout.xc_jzh_l_adapter_contacts_out_item);
		contacts_fragment.setInnerItemLayout(R.layout.xc_jzh_l_adapter_contacts_inner_item);

		addFragment(R.id.xc_id_model_content, contacts_fragment);

		requestContacts();

	}

	public void requestContacts() {
		RequestParams params = new RequestParams();
		params.put("sessionId", XCApplication.base_sp.getString(KeyBean.SESSION_ID));
		XCHttpAsyn.getAsyn(true, this, AppConfig.CONTACTS_API + AppConfig.API, params, new XCHttpResponseHandler(null) {
			@Override
			public void onSuccess(int code, Header[] headers, byte[] data) {
				super.onSuccess(code, headers, data);
				// The fragment gets data only when the handler reports success. Otherwise the list
				// keeps whatever it showed before.
				if (result_boolean) {
					contacts_fragment.setData(result_bean);
				}
			}
		});

	}

	@Override
	public void onNetRefresh() {
		requestContacts();

	}

	@Override
	public void onZeroClick() {

	}

}
