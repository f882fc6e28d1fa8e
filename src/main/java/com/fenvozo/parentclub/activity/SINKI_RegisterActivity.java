/*
 * Registers a parent account in two network steps. Tapping the name field posts the entered phone
 * number to fetch roster rows, fills the parallel items and idList from them, and opens a
 * single-choice dialog whose selection sets rostId and the shown name. Tapping the commit button
 * checks the password and phone, then posts phone, rostId, ID card text and password. A zero code
 * closes the screen after a toast. Both requests show LoadingDialog on start and dismiss it once
 * the response is handled, and rostId starts as "0" and is sent as is if no roster was chosen.
 */
package com.fenvozo.parentclub.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.view.LoadingDialog;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SINKI_RegisterActivity extends XCBaseActivity
        implements View.OnClickListener {
    private EditText login_account_edt;  //花名册内身份账号
    private EditText login_pw_edt;//密码
    private EditText login_phone_edt;//电话

    private TextView register_commit_btn, choice_name_tv, xieyi;//确认注册按钮,选择姓名
    private XCTitleFragmentCommon titleFragment;

    private String rostersUrl = "http://api.example/web/?appId=1&r=api/reg/get-rosters";//获取花名册URL

    private String registUrl = "http://api.example/web/?appId=1&r=api/reg";//注册url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and initView later looks up every field's
        // view from this layout, so it must be in place first.
        setContentView(R.layout.sinki_jzh_l_activity_register);
        super.onCreate(savedInstanceState);
        titleFragment = new XCTitleFragmentCommon();
        titleFragment.setTitleCenter(true, "注册");
        addFragment(R.id.xc_id_model_titlebar, titleFragment);
        initView();

        showContentLayout();
        showTitleLayout(true);
    }

    /**
     * Binds the three input fields and the two clickable texts, and routes taps on the name
     * chooser, the commit button and the agreement link to onClick.
     */
    private void initView() {
        login_account_edt = (EditText) getViewById(R.id.login_account_edt);
        login_pw_edt = (EditText) getViewById(R.id.login_pw_edt);
        login_phone_edt = (EditText) getViewById(R.id.login_phone_edt);
        register_commit_btn = (TextView) getViewById(R.id.register_commit_btn);
        choice_name_tv = (TextView) getViewById(R.id.choice_name_tv);

        choice_name_tv.setOnClickListener(this);
        register_commit_btn.setOnClickListener(this);


        xieyi = (TextView) getViewById(R.id.xieyi);
        xieyi.setOnClickListener(this);

    }


    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onZeroClick() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_commit_btn://注册
                String phone = login_phone_edt.getText().toString().trim();// 登录用户名
                String password = login_pw_edt.getText().toString().trim();// 用户密码

                String idCard = login_account_edt.getText().toString().trim();// 身份证号
                // The && short-circuits: with password "" and phone "123" only the password toast
                // appears, because isPhoneNum is never called. The ID card text is sent unchecked,
                // and rostId is whatever the roster dialog last set, or "0".
                if (validatePasswd(password) && isPhoneNum(phone)) {
                    requestUserRegister(phone, password, idCard, rostId);
                }

                break;
            case R.id.choice_name_tv://选花名
                // The roster lookup is keyed by the phone field, so an invalid number there only
                // shows the phone toast and no request is made.
                String number = login_phone_edt.getText().toString().trim();
                if (isPhoneNum(number)) {
                    requestRosters(number);
                }
                break;
            //跳转到协议页
            case R.id.xieyi:
                startActivity(new Intent(this, XieYiActivity.class));
                break;
            case R.id.comment_back://返回
                finish();
                break;
            default:
                break;
        }
    }


    private void requestRosters(String phone) {


        RequestParams entity = new RequestParams();
        entity.addBodyParameter("phone", phone);

        HttpUtils client = new HttpUtils();
        client.send(HttpRequest.HttpMethod.POST, AppConfig.ROSTERS_API + AppConfig.API, entity, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.show(SINKI_RegisterActivity.this);
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                JSONObject jsonObject1;
                try {
                    // Appending "" turns a null result into the text "null", which JSONObject
                    // rejects; that exception lands in the catch below.
                    jsonObject1 = new JSONObject(stringResponseInfo.result + "");
                    LogUtils.d(stringResponseInfo.result + "");

                    if ("0".equals(jsonObject1.optString("code"))) {
                        // Reached only on code "0"; getJSONArray throws if "rows" is absent, which
                        // also ends in the catch.
                        JSONArray jsonRows = jsonObject1.getJSONArray("rows");
                        if (jsonRows.length() > 0) {
                            // items and idList are filled index by index, so dialog position i
                            // maps to idList.get(i); a row missing a field contributes "" to the
                            // matching slot.
                            items = new String[jsonRows.length()];
                            idList = new ArrayList<>();
                            for (int i = 0; i < jsonRows.length(); i++) {

                                items[i] = jsonRows.optJSONObject(i).optString("childName");

                                idList.add(jsonRows.optJSONObject(i).optString("id"));
                            }
                            // simpleDialog reads items[0], so it is reached only when at least one
                            // row exists.
                            simpleDialog();
                        } else {
                            Toast.makeText(SINKI_RegisterActivity.this, "您没有花名册", Toast.LENGTH_LONG).show();
                        }

                    } else if (jsonObject1.optString("message") != null) {
                        Toast.makeText(SINKI_RegisterActivity.this, "您没有花名册", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismissal sits outside the try, so the loading dialog closes even when parsing
                // throws.
                LoadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {


                // A network failure only closes the loading dialog; no message is shown.
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts the four values as form fields; on code "0" it toasts and finishes this screen,
     * otherwise it toasts the server's "message" text.
     */
    private void requestUserRegister(String phone, String passwd, String cardNo, String rostId) {


        RequestParams entity = new RequestParams();
        entity.addBodyParameter("phone", phone);//用户
        entity.addBodyParameter("rosterId", rostId);//花名册编号
        entity.addBodyParameter("cardNo", cardNo);//身份证账号
        entity.addBodyParameter("password", passwd);//用户密码

        HttpUtils client = new HttpUtils();
        client.send(HttpRequest.HttpMethod.POST, AppConfig.REGIST_API + AppConfig.API, entity, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.show(SINKI_RegisterActivity.this);
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(stringResponseInfo.result + "");

                    Log.e("注册成功:", jsonObject1.toString());
                    if ("0".equals(jsonObject1.optString("code"))) {


                        Toast.makeText(SINKI_RegisterActivity.this, "注册成功，请登录。", Toast.LENGTH_LONG).show();
                        finish();


                    } else {

                        if (jsonObject1.optString("message") != null) {


                            Toast.makeText(SINKI_RegisterActivity.this, jsonObject1.optString("message"), Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }


                LoadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On transport failure the library's error string s is shown to the user before
                // the loading dialog closes.
                Toast.makeText(SINKI_RegisterActivity.this, s, Toast.LENGTH_LONG).show();

                LoadingDialog.dismiss();
            }
        });
    }


    /**
     * State shared by requestRosters, the roster dialog and the register request: items holds
     * child names and idList the roster ids at the same indexes.
     */
    String rostName;
    String[] items;
    ArrayList<String> idList;

    /**
     * -1 while the open dialog has had no tap; otherwise the last tapped index.
     */
    int singleSelectedId;
    String rostId = "0";

    //提示框
    private void simpleDialog() {

        // Reset for each dialog so a pick in an earlier dialog does not count as a tap here;
        // rostId itself is not reset and keeps the previous choice.
        singleSelectedId = -1;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(base_context);
        alertDialog.setIcon(R.drawable.ic_launcher);
        alertDialog.setTitle("花名册");
        // Item 0 is pre-checked below, so its name is what OK shows if nothing is tapped.
        rostName = items[0];

        // Each tap applies at once: rostId, rostName and the name field change before OK, so
        // Cancel after a tap still keeps the tapped roster. Example: tapping index 2 sets rostId
        // to idList.get(2).
        alertDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {//带一个点的选择样式
            @Override
            public void onClick(DialogInterface dialog, int which) {
                singleSelectedId = which;

                rostId = idList.get(which);

                rostName = items[which];
                choice_name_tv.setText(rostName);
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 未手动选择时使用默认的第一项
                if (singleSelectedId < 0) {
                    singleSelectedId = 0;
                    // Nothing else assigns idList.get(0) when the pre-checked first item is
                    // accepted untouched, so rostId is set here.
                    rostId = idList.get(0);
                    Toast.makeText(SINKI_RegisterActivity.this, "确定    " + which, Toast.LENGTH_LONG).show();
                    choice_name_tv.setText(rostName);

                }


            }
        });

        // Cancel does nothing itself; without a tap, the name field and rostId stay as they were.
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    private boolean validatePasswd(String passWord) {
        boolean ret = true;
        if (isNull(passWord)) {
            Toast.makeText(base_context, "密码不能为空", Toast.LENGTH_LONG).show();
            ret = false;
        }
        return ret;
    }

    private boolean isNull(String str) {
        boolean ret = false;
        // Lengths 0 and 1 both count as empty, so a one-character password such as "a" is rejected
        // while "ab" passes.
        if (str == null || str.length() <= 1) {
            ret = true;
        }
        return ret;
    }

    private boolean isPhoneNum(String num) {
        boolean ret = true;
        // Accepts exactly 11 digits that start with 1 and whose second digit is 3, 4, 5, 6 or 8.
        // "13812345678" passes, "17012345678" fails on the 7, and "1381234567" fails on length;
        // each failure shows the same toast.
        if (num == null || num.length() != 11 || !num.matches("1[34568]\\d{9}")) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
            ret = false;
        }
        return ret;
    }
}
