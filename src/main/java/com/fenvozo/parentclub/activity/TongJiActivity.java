/*
 * Statistics screen that shows order counts for three categories and opens each category's order
 * list. onCreate wires the title bar and the three clickable rows, then calls requestTongji, which
 * fetches counts for the current user's role and writes them into the row labels. A row click
 * opens the shared order-list web page with a category-specific page type.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.utils.ApiHelper;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

import java.util.List;

import org.apache.http.Header;

public class TongJiActivity extends MyXCBaseActivity{
	private LinearLayout jiaoyu,qingzi,huijiazhang;
	private TextView jiaoyuText,qingziText,huijiazhangText;
	
	private XCTitleFragmentCommon titleFragmentCommon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.order_list);
		super.onCreate(savedInstanceState);
		titleFragmentCommon = new XCTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true,"统计");
		addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		
		jiaoyu=(LinearLayout)getViewById(R.id.jiaoyu);
		jiaoyuText=(TextView)getViewById(R.id.jiaoyuText);
		qingziText=(TextView)getViewById(R.id.qingziText);
		qingzi=(LinearLayout)getViewById(R.id.qingzi);
		huijiazhang=(LinearLayout)getViewById(R.id.huijiazhang);
		huijiazhangText=(TextView)getViewById(R.id.huijiazhangText);
		
		jiaoyu.setOnClickListener(this);
		qingzi.setOnClickListener(this);
		huijiazhang.setOnClickListener(this);
		showContentLayout();
		showTitleLayout(true);
		requestTongji();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	

	private void requestTongji(){
		RequestParams params = new RequestParams();
		String role=XCApplication.base_sp.getString(KeyBean.USER_ROLE);
		String id="";
		String url=ApiHelper.BaseMicroSiteUrl+"actions/tongji"+"?"+"role="+role+"&id=";
		// Only SCHOOL (kindergarten id) and AGENT (agent id) supply an id; any other role sends an
		// empty id, so the URL ends in "&id=".
		if("SCHOOL".equals(role)){
			id=XCApplication.base_sp.getString(KeyBean.KINDERGARTEN_ID);
		}
		else if("AGENT".equals(role)){
			id=XCApplication.base_sp.getString(KeyBean.AGENT_ID);
			
		}
		url=url+id;
		XCHttpAsyn.getAsyn(true, this, url, params, new XCHttpResponseHandler(null){
			@SuppressWarnings("rawtypes")
			@Override
			public void onSuccess(int code, Header[] headers, byte[] responseBody) {
				super.onSuccess(code, headers, responseBody);
				// result_boolean and result_bean are filled from the response by the superclass
				// call above; an unsuccessful result leaves the labels unchanged.
				if (result_boolean) {
					List l=this.result_bean.getList("list");
					// A non-empty list is read by position and must hold at least three entries.
					// Index 0 is the parent-child count, 1 the huijiazhang count and 2 the
					// education count; e.g. [5, 3, 8] shows education 8, parent-child 5,
					// huijiazhang 3.
					if(l!=null&&l.size()>0){
						jiaoyuText.setText("教育培训("+l.get(2)+")");
						qingziText.setText("亲子活动("+l.get(0)+")");
						huijiazhangText.setText("惠家长("+l.get(1)+")");
					}
				}
			}
		});
	}

	@Override
	public void onNetRefresh() {
		
	}

	@Override
	public void onZeroClick() {

	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// All three rows open the same orderList.html page; only the title and the page_type extra
		// (jiaoyu, huodong, jingpin) differ.
		switch (v.getId()) {
		case R.id.jiaoyu:
			jumpToFuncPage("教育培训", ApiHelper.BaseMicroSiteUrl+"huodong/orderList.html",true,"jiaoyu");
			break;
		case R.id.qingzi:
			jumpToFuncPage("亲子活动", ApiHelper.BaseMicroSiteUrl+"huodong/orderList.html",true,"huodong");
			break;
		case R.id.huijiazhang:
			jumpToFuncPage("惠家长", ApiHelper.BaseMicroSiteUrl+"huodong/orderList.html",true,"jingpin");
			break;
		}
	}
	
	/**
	 * Launches WebviewActivity with type 100 and the given title, URL, search flag and page type
	 * as extras.
	 */
	private void jumpToFuncPage(String title,String url,Boolean isSearch,String page_type){
		Intent funcIntent = new Intent(this,WebviewActivity.class);
		funcIntent.putExtra("type", 100);
		funcIntent.putExtra("title",  title);
		funcIntent.putExtra("url", url);
		funcIntent.putExtra("isSearch", isSearch);
		funcIntent.putExtra("page_type", page_type);
		startActivity(funcIntent);
	}

	
}
