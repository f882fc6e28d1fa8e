/*
 * Shows the logged-in user's list of pickup adults and opens the add/edit form. Each onStart and
 * each onNetRefresh sends the stored session id to the parent-list endpoint. On a successful
 * result the "rows" list replaces the adapter's data and the list redraws. The add button opens
 * SINKI_ParentDataAddActivity with no extras, which that screen treats as adding. A tapped row
 * opens it with IS_ADD true plus the row's id and bean, which it treats as editing. Because the
 * list reloads in onStart, coming back from the form shows the server's current list.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCJsonBean;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.view.XCNoScrollListview;

import java.util.List;

import org.apache.http.Header;

/**
 * 个人中心-家长信息
 */
public class SINKI_ParentDataActivity extends MyXCBaseActivity implements AdapterView.OnItemClickListener{
    private XCTitleFragmentCommon titleFragmentCommon;
    private XCNoScrollListview sinki_jzh_parent_data_lv;
    private ParentAdapter parentAdapter;
    private TextView sk_jzh_parent_data_add;
    /**
     * Public static, so its value is shared by every instance of this screen; it is set to false
     * after each successful load.
     */
    public static boolean isUpdate = true;//判断是否要更新数据
    /**
     * Display labels for the numeric relation id, where label index = id − 1; the same six labels,
     * in the same order, fill the spinner on the add/edit screen.
     */
    private String[] relation={"爸爸","妈妈","爷爷","奶奶","外公","外婆"};//与学生关系

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.sinki_jzh_l_activity_parent_data);
        super.onCreate(savedInstanceState);
        this.checkLogin = true;

        this.titleFragmentCommon = new XCTitleFragmentCommon();
        this.titleFragmentCommon.setTitleCenter(true, "家长信息");
        this.addFragment(R.id.xc_id_model_titlebar, this.titleFragmentCommon);

        this.initView();

        super.showTitleLayout(true);
        super.showContentLayout();
    }

    /**
     * Reloading here rather than only in onCreate means the list is fetched again each time the
     * screen comes back into view, for example after the form finishes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.requestParentData();
    }

    private void initView(){
        this.sinki_jzh_parent_data_lv=(XCNoScrollListview)getViewById(R.id.sinki_jzh_parent_data_lv);
        this.sk_jzh_parent_data_add=(TextView)getViewById(R.id.sk_jzh_parent_data_add);
        // The activity itself is the click listener; its onClick override handles only the add
        // button's id.
        this.sk_jzh_parent_data_add.setOnClickListener(this);

        this.parentAdapter=new ParentAdapter();
        this.sinki_jzh_parent_data_lv.setAdapter(this.parentAdapter);
        this.sinki_jzh_parent_data_lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.sk_jzh_parent_data_add:
                this.startActivity(new Intent(this,SINKI_ParentDataAddActivity.class));
                break;
        }
    }

    @Override
    public void onZeroClick() {

    }

    @Override
    public void onNetRefresh() {
        this.requestParentData();
    }

    /**
     * 请求家长信息
     */
    private void requestParentData(){
        RequestParams requestParams=new RequestParams();
        // The list endpoint identifies the user only by the session id saved in shared
        // preferences.
        requestParams.put("sessionId", XCApplication.base_sp.getString(KeyBean.SESSION_ID));

        XCHttpAsyn.getAsyn(true,
                SINKI_ParentDataActivity.this,
                AppConfig.PARENT_LIST_API+AppConfig.API,
                requestParams,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // result_boolean is filled by the base handler's onSuccess, so it must be
                        // called first; on a false result the old list and the flag stay
                        // unchanged.
                        if(result_boolean) {
                            parentAdapter.update(result_bean.getList("rows"));
                            parentAdapter.notifyDataSetChanged();
                            isUpdate=false;
                        }
                    }
                });
    }


    /**
     *家长信息适配器
     */
    class ParentAdapter extends BaseAdapter{
        /**
         * Null until the first successful load; getCount then reports 0, so the list stays empty.
         */
        List<XCJsonBean> jsonBeans;

        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged for the list to
         * redraw.
         */
        public void update(List<XCJsonBean> jsonBeans) {
            this.jsonBeans = jsonBeans;
        }

        @Override
        public int getCount() {
            return this.jsonBeans!=null?jsonBeans.size():0;
        }

        @Override
        public Object getItem(int position) {
            return this.jsonBeans!=null?jsonBeans.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so onItemClick finds the bean through the position, not the
            // id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                XCJsonBean jsonBean=this.jsonBeans.get(position);
                // A fresh row is inflated on every call and convertView is never reused.
                convertView= getLayoutInflater().inflate(R.layout.sinki_jzh_l_item_parent_data,null);

                TextView sk_jzh_parent_data_name=(TextView)convertView.findViewById(R.id.sk_jzh_parent_data_name);
                TextView sk_jzh_parent_data_relation=(TextView)convertView.findViewById(R.id.sk_jzh_parent_data_relation);
                TextView sk_jzh_parent_data_phone=(TextView)convertView.findViewById(R.id.sk_jzh_parent_data_phone);
                TextView sk_jzh_parent_data_no=(TextView)convertView.findViewById(R.id.sk_jzh_parent_data_no);
                ImageView sk_jzh_parent_data_img=(ImageView)convertView.findViewById(R.id.sk_jzh_parent_data_img);

                sk_jzh_parent_data_name.setText(jsonBean.getString("name"));
                sk_jzh_parent_data_relation.setText(jsonBean.getString("relation"));
                sk_jzh_parent_data_phone.setText(jsonBean.getString("phone"));
                sk_jzh_parent_data_no.setText(jsonBean.getString("no"));

                //关系ID从1开始，0按第一项显示
                int relationIndex=Integer.parseInt(jsonBean.getString("relation"));
                // The raw relation text set just above is replaced by a label. For example,
                // relation "2" gives index 1, "妈妈", and "0" also shows "爸爸". A non-numeric value
                // makes parseInt throw NumberFormatException, and a value above 6 indexes past the
                // six labels.
                if(relationIndex==0){
                    sk_jzh_parent_data_relation.setText(relation[relationIndex]);
                }else{
                    sk_jzh_parent_data_relation.setText(relation[relationIndex-1]);
                }
                System.out.println("关系ID   "+relationIndex+"  "+relation[relationIndex==0?0:relationIndex-1]);


                // Loads the avatar from the row's "pic" URL through the app-wide image loader.
                XCApplication.base_imageloader.displayImage(jsonBean.getString("pic"),
                        sk_jzh_parent_data_img,
                        XCImageLoaderHelper.getDisplayImageOptions());
            return convertView;
        }
    }

    /*
     *列表项点击事件，修改当前班级的用户信息
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItemAtPosition returns the adapter's getItem, which is the row's XCJsonBean.
            XCJsonBean bean=(XCJsonBean)parent.getItemAtPosition(position);
            Intent intent=new Intent(SINKI_ParentDataActivity.this,SINKI_ParentDataAddActivity.class);
            // On the form, IS_ADD true selects edit mode: it prefills the fields and saving calls
            // the update request.
            intent.putExtra(SINKI_ParentDataAddActivity.IS_ADD,true);
            intent.putExtra(SINKI_ParentDataAddActivity.PARENT_ID,bean.getString("id"));
            // The whole bean is passed so the form can prefill it and read its id back; the form
            // reads it with getSerializableExtra.
            intent.putExtra(SINKI_ParentDataAddActivity.PARENT_DATA,bean);
            startActivity(intent);
    }
}
