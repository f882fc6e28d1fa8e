/*
 * Shows the logged-in user's profile — name, phone, kindergarten, class, card number and avatar —
 * read from values kept in base_sp. The values are reapplied in onStart, so coming back to the
 * screen shows whatever is stored at that moment. When the IS_PARENT flag is set, two buttons open
 * the pickup-adult list and the baby information screen. Otherwise, both buttons are hidden and
 * get no listener.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;

/**
 * 个人中心-个人信息
 */
public class SINKI_PersonDataActivity extends MyXCBaseActivity {
    private XCTitleFragmentCommon titleFragmentCommon;
    private TextView sk_jzh_person_data_name;
    private TextView sk_jzh_person_data_phone;
    private TextView sk_jzh_person_data_num;
    private TextView sk_jzh_person_data_school;
    private TextView sk_jzh_person_data_class;
    private ImageView sk_jzh_person_data_pic;
    private Button sk_jzh_person_data_add;//添加接送人
    private Button sk_jzh_person_data_bb;//宝贝信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.sinki_jzh_l_activity_person_data);
        super.onCreate(savedInstanceState);
        this.checkLogin = true;

        this.titleFragmentCommon = new XCTitleFragmentCommon();
        this.titleFragmentCommon.setTitleCenter(true, "我的资料");
        this.addFragment(R.id.xc_id_model_titlebar, this.titleFragmentCommon);

        this.initView();
        super.showTitleLayout(true);
        super.showContentLayout();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every field comes from shared preferences rather than a request, so the screen shows
        // only what was saved there earlier.
        sk_jzh_person_data_name.setText(XCApplication.base_sp.getString(KeyBean.USER_NAME));
        sk_jzh_person_data_phone.setText(XCApplication.base_sp.getString(KeyBean.USER_PHONE));
        sk_jzh_person_data_school.setText(XCApplication.base_sp.getString(KeyBean.KINDERGARTEN_NAME));
        sk_jzh_person_data_class.setText(XCApplication.base_sp.getString(KeyBean.CLASS_NAME));
        sk_jzh_person_data_num.setText(XCApplication.base_sp.getString(KeyBean.USER_CARDNO));
        // The avatar is loaded from the stored USER_URL with the shared image options.
        XCApplication.base_imageloader.displayImage(XCApplication.base_sp.getString(KeyBean.USER_URL),
        sk_jzh_person_data_pic,
                XCImageLoaderHelper.getDisplayImageOptions());
    }

    private void initView(){
        this.sk_jzh_person_data_name=(TextView)getViewById(R.id.sk_jzh_person_data_name);
        this.sk_jzh_person_data_phone=(TextView)getViewById(R.id.sk_jzh_person_data_phone);
        this.sk_jzh_person_data_num=(TextView)getViewById(R.id.sk_jzh_person_data_num);
        this.sk_jzh_person_data_school=(TextView)getViewById(R.id.sk_jzh_person_data_school);
        this.sk_jzh_person_data_class=(TextView)getViewById(R.id.sk_jzh_person_data_class);
        this.sk_jzh_person_data_pic=(ImageView)getViewById(R.id.sk_jzh_person_data_pic);
        this.sk_jzh_person_data_add=(Button)getViewById(R.id.sk_jzh_person_data_add);
        this.sk_jzh_person_data_bb=(Button)getViewById(R.id.sk_jzh_person_data_bb);


        // A non-parent account sees neither button; the buttons stay gone and never receive
        // clicks.
        if(!XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT)){
            this.sk_jzh_person_data_add.setVisibility(View.GONE);
            this.sk_jzh_person_data_bb.setVisibility(View.GONE);
        }else{
            // Listeners are attached only to visible buttons, and clicks go to onClick below.
            this.sk_jzh_person_data_add.setOnClickListener(this);
            this.sk_jzh_person_data_bb.setOnClickListener(this);
        }
    }

    @Override
    public void onZeroClick() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.sk_jzh_person_data_add:
                // The pickup-adult list loads its own data from the server in its onStart.
                this.startActivity(new Intent(this,SINKI_ParentDataActivity.class));
                break;
            case R.id.sk_jzh_person_data_bb:
                this.startActivity(new Intent(this,SINKI_BbDataActivity.class));
                break;
        }
    }

    @Override
    public void onNetRefresh() {

    }
}
