/*
 * A form for adding or editing one pickup adult: name, card number, phone, a relation picked from
 * a six-item spinner, and an optional photo. The IS_ADD boolean extra selects the mode. When it is
 * true, the fields are prefilled from the PARENT_DATA bean and saving posts that bean's id and the
 * session id to the update endpoint. When it is absent or false, the form starts blank and saving
 * posts the stored user id to the add endpoint. The photo comes from the camera or album fragment,
 * reached through PhotoPopupWindow, and their callbacks store the chosen File in a field that both
 * requests read. Each request checks its required fields with a toast, and on a successful result
 * it toasts and finishes the screen.
 */
package com.fenvozo.parentclub.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.fenvozo.parentclub.view.PhotoPopupWindow;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCCameraPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCJsonBean;
import com.sytetix.android.fw.general.fragment.XCLocalPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.util.UtilString;

import java.io.File;

import org.apache.http.Header;

/**
 * 个人中心-添加接送人
 */
public class SINKI_ParentDataAddActivity extends MyXCBaseActivity implements PhotoPopupWindow.onPhotoPopupItemClickListener, XCLocalPhotoFragment.OnLocalSelectedFileListener, XCCameraPhotoFragment.OnCaremaSelectedFileListener, XCTitleFragmentCommon.Right2TextViewClickListener {
    private XCTitleFragmentCommon titleFragmentCommon;
    private XCCameraPhotoFragment cameraPhotoFragment;//调用相机
    private XCLocalPhotoFragment photoFragment;//本地相册
    private ImageView sk_jzh_parent_data_img;
    private EditText sk_jzh_parent_data_name;
    private EditText sk_jzh_parent_data_no;
    private EditText sk_jzh_parent_data_phone;

    //上传头像POP框
    private PhotoPopupWindow pop;
    private File file;
    private String requestAddUrl= AppConfig.PARENT_ADD_API +AppConfig.API;
    /**
     * The relation id sent to the server, kept as spinner position + 1 (for example, "妈妈" at
     * position 1 is sent as 2); it holds 0 until the spinner reports a selection.
     */
    private int relation;
    /**
     * Extra keys shared with the list screen, which fills them when a row is tapped.
     */
    public static String IS_ADD="is_add";
    public static String PARENT_ID="parent_id";
    public static String PARENT_DATA="parent_data";
    private Spinner sk_jzh_parent_data_spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.sinki_jzh_l_activity_parent_data_add);
        super.onCreate(savedInstanceState);
        this.checkLogin = true;

        this.titleFragmentCommon = new XCTitleFragmentCommon();
        // The photo fragments are created before initView, which registers listeners on them;
        // calling initView first would dereference null fields.
        cameraPhotoFragment=new XCCameraPhotoFragment();//调用相机
        photoFragment=new XCLocalPhotoFragment();//本地相册

        this.addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
        // Both fragments are attached to their containers so the popup callbacks can call
        // getTakePhoto and getLocalPhoto on them later.
        this.addFragment(R.id.parent_camare,cameraPhotoFragment);
        this.addFragment(R.id.parent_local_album,photoFragment);
        // Shows the "保存" text on the right side of the title bar, and clicking it calls
        // onRight2TextViewClick below.
        this.titleFragmentCommon.setTitleRight2(true,0, "保存");
        this.titleFragmentCommon.setOnRight2TextViewClickListener(this);

        this.initView();

        super.showContentLayout();
        super.showTitleLayout(true);
    }

    private void initView() {
        this.sk_jzh_parent_data_img=(ImageView)getViewById(R.id.sk_jzh_parent_data_img);
        this.sk_jzh_parent_data_img.setOnClickListener(this);

        this.sk_jzh_parent_data_name=(EditText)getViewById(R.id.sk_jzh_parent_data_name);
        this.sk_jzh_parent_data_no=(EditText)getViewById(R.id.sk_jzh_parent_data_no);
        this.sk_jzh_parent_data_phone=(EditText)getViewById(R.id.sk_jzh_parent_data_phone);

        // The popup spans the full width and is as tall as its content.
        pop=new PhotoPopupWindow(this,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setOnPhotoPopupItemClickListener(this);
        photoFragment.setOnLocalSelectedFileListener(this);
        cameraPhotoFragment.setOnCaremaSelectedFileListener(this);

        this.sk_jzh_parent_data_spinner=(Spinner)getViewById(R.id.sk_jzh_parent_data_spinner);
        // Labels follow relation id order (id = index + 1), matching the list screen's labels.
        final String[] list={"爸爸","妈妈","爷爷","奶奶","外公","外婆"};
        ParentAdapter parentAdapter=new ParentAdapter(SINKI_ParentDataAddActivity.this,list);
        this.sk_jzh_parent_data_spinner.setAdapter(parentAdapter);
        // Every selection change rewrites relation, so the value saved is whichever item is
        // selected when save is pressed.
        this.sk_jzh_parent_data_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //写入数据库的id为：   当前position+1
                relation=position+1;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //判断添加/修改家长数据
        if(this.getIntent().getBooleanExtra(IS_ADD,false)){
            this.titleFragmentCommon.setTitleCenter(true, "修改接送人");
            this.initViewData((XCJsonBean)this.getIntent().getSerializableExtra(PARENT_DATA));
        }else{
            this.titleFragmentCommon.setTitleCenter(true, "添加接送人");
        }
    }

    private void initViewData(XCJsonBean jsonBean) {
        this.sk_jzh_parent_data_name.setText(jsonBean.getString("name"));
        // Converts the stored id back to a spinner position. For example, relation "3" selects
        // position 2, "爷爷", and the listener then sets relation back to 3.
        sk_jzh_parent_data_spinner.setSelection(Integer.parseInt(jsonBean.getString("relation"))-1);
        this.sk_jzh_parent_data_phone.setText(jsonBean.getString("phone"));
        this.sk_jzh_parent_data_no.setText(jsonBean.getString("no"));

        // Shows the existing avatar, but file stays null until the user picks a new photo, so an
        // update without a new pick sends no pic field.
        XCApplication.base_imageloader.displayImage(jsonBean.getString("pic"),
                sk_jzh_parent_data_img,
                XCImageLoaderHelper.getDisplayImageOptions());
    }


    @Override
    public void onZeroClick() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.sk_jzh_parent_data_img:
                // Opens the photo source choice anchored to the bottom of the window.
                pop.showAtLocation(this.sk_jzh_parent_data_img.getRootView(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onPhotoUpload() {
        // The camera fragment takes the photo and reports the file through onCaremaSelectedFile.
        cameraPhotoFragment.getTakePhoto();
    }

    @Override
    public void onLocalAlbum() {
        // The album fragment lets the user pick a file and reports it through onLocalSelectedFile.
        photoFragment.getLocalPhoto();
    }

    @Override
    public void onCancel() {
        this.pop.dismiss();
    }

    @Override
    public void onCaremaSelectedFile(File file) {
        // The camera and album callbacks both preview the image and keep the file, so the latest
        // pick from either source is the one uploaded.
        this.sk_jzh_parent_data_img.setImageURI(Uri.fromFile(file));
        this.file=file;
    }

    @Override
    public void onLocalSelectedFile(File file) {
        this.sk_jzh_parent_data_img.setImageURI(Uri.fromFile(file));
        this.file=file;
    }

    /**
     * 添加接送人
     */
    public void requestAddParent(String userId,String no,String name,String phone,String relation,File file) throws Exception{
            // Checks run in order card number, name, relation, and only the first failing field's
            // toast is shown; phone may be empty.
            if(UtilString.isBlank(no)){
                XCApplication.base_log.shortToast("接送卡号不能为空");
            }else if(UtilString.isBlank(name)){
                XCApplication.base_log.shortToast("姓名不能为空");
            }else if(UtilString.isBlank(relation)){
                XCApplication.base_log.shortToast("关系不能为空");
            }else{
                RequestParams requestParams=new RequestParams();
                requestParams.put("userId",userId);//登录用户ID
                requestParams.put("no",no);//接送卡号
                requestParams.put("name",name);//姓名
                requestParams.put("phone",phone);//手机
                requestParams.put("relation",relation);//与学生关系
                // Without a chosen photo the request carries no pic field.
                if(file!=null) {
                    requestParams.put("pic", file);//图片
                }
                XCHttpAsyn.postAsyn(true,
                        SINKI_ParentDataAddActivity.this,
                        AppConfig.PARENT_ADD_API +AppConfig.API,
                        requestParams,
                        new XCHttpResponseHandler(null) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                super.onSuccess(statusCode, headers, responseBody);
                                // Only a successful result closes the form; on failure the user
                                // stays on the form with the entered values.
                                if(result_boolean) {
                                    XCApplication.base_log.shortToast("添加成功");
                                    SINKI_ParentDataAddActivity.this.finish();
                                }
                            }
                        });
            }
    }

    /**
     * 修改接送人
     */
    public void requestUpdateParent(String id,String sessionId,String name,String phone,String relation,File file) throws Exception{
            // Unlike adding, editing neither checks nor sends the card number, so the update
            // request cannot change it.
            if(UtilString.isBlank(name)){
                XCApplication.base_log.shortToast("姓名不能为空");
            }else if(UtilString.isBlank(relation)){
                XCApplication.base_log.shortToast("关系不能为空");
            }else{
                RequestParams requestParams=new RequestParams();
                // The record id comes from the PARENT_DATA bean, and the user is identified by the
                // session id rather than the user id.
                requestParams.put("id",id);
                requestParams.put("sessionId",sessionId);//sessionId
                requestParams.put("name",name);//姓名
                requestParams.put("phone",phone);//手机
                requestParams.put("relation",relation);//与学生关系
                if(file!=null) {
                    requestParams.put("pic", file);//图片
                }
                XCHttpAsyn.postAsyn(true,
                        SINKI_ParentDataAddActivity.this,
                        AppConfig.PARENT_UPDATE_API +AppConfig.API,
                        requestParams,
                        new XCHttpResponseHandler(null) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                super.onSuccess(statusCode, headers, responseBody);
                                if(result_boolean) {
                                    XCApplication.base_log.shortToast("修改成功");
                                    SINKI_ParentDataAddActivity.this.finish();
                                }
                            }
                        });
            }
    }

    @Override
    public void onRight2TextViewClick() {
            // Both request methods declare throws Exception, so the call is wrapped here; a
            // failure is only printed and no toast is shown.
            try {
              // The same IS_ADD extra that set the title in initView decides here whether saving
              // updates or adds.
              if(this.getIntent().getBooleanExtra(IS_ADD,false)){
                  this.requestUpdateParent(((XCJsonBean)this.getIntent().getSerializableExtra(PARENT_DATA)).getString("id"),
                          XCApplication.base_sp.getString(KeyBean.SESSION_ID),
                          this.sk_jzh_parent_data_name.getText().toString().trim(),
                          this.sk_jzh_parent_data_phone.getText().toString().trim(),
                          this.relation+"",
                          this.file);
              }else{
                  this.requestAddParent(XCApplication.base_sp.getString(KeyBean.USER_ID),
                          this.sk_jzh_parent_data_no.getText().toString().trim(),
                          this.sk_jzh_parent_data_name.getText().toString().trim(),
                          this.sk_jzh_parent_data_phone.getText().toString().trim(),
                          this.relation+"",
                          this.file);
              }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    //下拉框-适配器
    public class ParentAdapter extends BaseAdapter {
        /**
         * Holds the label of the row most recently rendered.
         */
        private String bean;
        private Context context;
        private String[] list;
        public ParentAdapter( Context context,String[] list) {
            this.list = list;
            this.context=context;
        }

        public void update(String[] list) {
            this.list= list;
        }

        @Override
        public int getCount() {
            return list!=null?list.length:0;
        }

        @Override
        public Object getItem(int position) {
            return list!=null?list[position]:null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=null;
            // An empty or null array yields no view, and getCount then reports 0.
            if(list==null||list.length==0){
                return view;
            }else {
                bean = list[position];

                // A recycled convertView is only ever a TextView created in this method, so the
                // cast holds and only its text changes.
                if (convertView == null) {
                    TextView textView=new TextView(context);
                    textView.setTextSize(16);
                    textView.setText(bean);
                    convertView=textView;
                } else {
                    TextView textView = (TextView) convertView;
                    textView.setText(bean);
                }
            }
            return convertView;
        }
    }
}
