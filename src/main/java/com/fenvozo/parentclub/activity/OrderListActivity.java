/*
 * Order menu screen: a title bar fragment reading "订单" sits above three rows. Each row opens
 * WebviewActivity on the same micro-site order list page, and only the title and the page_type
 * extra differ between rows.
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
import com.fenvozo.parentclub.utils.ApiHelper;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

public class OrderListActivity extends MyXCBaseActivity {
    private LinearLayout  qingzi;
    private LinearLayout  huijiazhang;
    private LinearLayout  jiaoyu;
    private RelativeLayout xc_jzh_id_jiazlx_layout;
    private TextView tv_jiazlx;
    private TextView interaction_class_name;
    private XCTitleFragmentCommon titleFragmentCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_list);
        // The layout is set before super.onCreate, so the views from order_list already exist when
        // the base class's onCreate runs.
        super.onCreate(savedInstanceState);

        titleFragmentCommon = new XCTitleFragmentCommon();
        titleFragmentCommon.setTitleCenter(true, "订单");
        this.addFragment(R.id.xc_id_model_titlebar,titleFragmentCommon);

        jiaoyu = (LinearLayout) this.getViewById(R.id.jiaoyu);
        interaction_class_name = (TextView)getViewById(R.id.interaction_class_name);
        xc_jzh_id_jiazlx_layout = (RelativeLayout)getViewById(R.id.xc_jzh_id_jiazlx_layout);
        tv_jiazlx = (TextView)getViewById(R.id.tv_jiazlx);
        qingzi = (LinearLayout) this.getViewById(R.id.qingzi);
        huijiazhang = (LinearLayout) this.getViewById(R.id.huijiazhang);
        // All three rows send taps to this activity's onClick, which tells them apart by view id.
        jiaoyu.setOnClickListener(this);
        qingzi.setOnClickListener(this);
        huijiazhang.setOnClickListener(this);

        showContentLayout();
        showTitleLayout(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onZeroClick() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first, and then this switch handles the three order rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.jiaoyu:
                // All three rows load the same page; the page_type extra ("jiaoyu", "huodong" or
                // "jingpin") is the only thing that tells the web page which order list to show.
                jumpToFuncPage("教育培训", ApiHelper.BaseMicroSiteUrl + "huodong/orderList.html", true,"jiaoyu");
                break;
            case R.id.qingzi:
                jumpToFuncPage("亲子活动", ApiHelper.BaseMicroSiteUrl + "huodong/orderList.html", true,"huodong");
                break;
            case R.id.huijiazhang:
                jumpToFuncPage("惠家长", ApiHelper.BaseMicroSiteUrl + "huodong/orderList.html", true,"jingpin");
                break;

            default:
                break;
        }
    }

    /**
     * Packs the extras WebviewActivity receives: a fixed type of 100, the title bar text, the page
     * url, the isSearch flag and the page_type.
     */
    private void jumpToFuncPage(String title, String url, Boolean isSearch,String page_type) {
        Intent funcIntent = new Intent(this, WebviewActivity.class);
        funcIntent.putExtra("type", 100);
        funcIntent.putExtra("title", title);
        funcIntent.putExtra("url", url);
        funcIntent.putExtra("isSearch", isSearch);
        funcIntent.putExtra("page_type",page_type);
        startActivity(funcIntent);
    }

}
