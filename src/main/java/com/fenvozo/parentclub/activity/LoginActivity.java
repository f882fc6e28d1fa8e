/*
 * Login screen: the user types an account and password, picks one of two roles with a radio group,
 * and can pick a saved account from a popup list. The role choice sets the static AppConfig.API
 * query suffix and the IS_PARENT flag in XCApplication.base_sp. login() hashes the password and
 * POSTs phone and password to AppConfig.LOGIN_API plus that suffix. resolveResponse parses the
 * JSON reply and saves version, user and session data into both the USER_INFO prefs file and
 * base_sp. Up to five accounts live in numbered slots (ACCOUNT + i, PW + i), and USER_NUM marks
 * the slot of the last login. The saved-accounts popup sits on the shared XCPop instance: init
 * creates it, the show image opens it, account focus or a row pick closes it, and onDestroy
 * releases it.
 */
package com.fenvozo.parentclub.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.adapter.LoginAdapter;
import com.fenvozo.parentclub.application.BaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.utils.FileHelper;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.MySHA1;
import com.fenvozo.parentclub.view.LoadingDialog;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.dialog.XCPop;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.StringUtils;
import org.json.JSONObject;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button loginBtn;
    private EditText mAccountEdt;
    private EditText mPwEdt;
    private CheckBox mAutoLoginCb;
    private Button login_register_btn;
    private ImageView login_show;
    private long back_quit_time;
    /**
     * Request address. login() rebuilds it from the current AppConfig.API before each request, so
     * the value set in onCreate is never the one sent.
     */
    private String url;
    private RadioGroup login_rg;

	/**
	 * True for the first radio option. It is written to base_sp under IS_PARENT whenever the
	 * option changes and again after every login response.
	 */
	private Boolean isParent = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
        setListener();

		// This is built before API is reset below, so it may still carry the suffix left by an
		// earlier visit to this screen.
		this.url = AppConfig.LOGIN_API + AppConfig.API;
		isParent = true;
		XCApplication.base_sp.putBoolean(KeyBean.IS_PARENT,isParent);
        // AppConfig.API is static, so the value outlives this screen. Resetting it to the first
        // option's suffix here matches isParent = true.
        AppConfig.API = "&appId=1";
    }

    
    /**
     * 初始化变量
     */
    public void init() {
        loginBtn = (Button) findViewById(R.id.login_login_btn);
        mAccountEdt = (EditText) findViewById(R.id.login_account_edt);
        mPwEdt = (EditText) findViewById(R.id.login_pw_edt);
        mAutoLoginCb = (CheckBox) findViewById(R.id.login_autoLogin_cb);
        login_register_btn = (Button) findViewById(R.id.login_register_btn);
		login_show = (ImageView) findViewById(R.id.login_show);
        login_show.setOnClickListener(this);
       login_rg = (RadioGroup) findViewById(R.id.login_rg);
        // Sets up popup_layout and popup_window on the shared XCPop instance. showPop and
        // dismissPop act on that same instance, so this must run before either.
        createPop();

        mAccountEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            
            public void onFocusChange(View v, boolean hasFocus) {
                // Closes the saved-accounts list whenever the account field gains focus.
                if (hasFocus)
                	dismissPop();
            }
        });


    }

    /**
     * 创建弹出框
     */
    public ListView createPop() {

        XCPop instance = XCPop.getXCPopInstance();
        instance.getPopupWindow(this, R.layout.view_listview, 1080, 600, 0);

        ListView listview = (ListView) instance.popup_layout.findViewById(R.id.test_listview);

        List<String> userInfo = new ArrayList<String>();
        // Reads slots 0 to 4 in order and stops at the first empty one, so the list always starts
        // at slot 0 with no gaps and a row's position equals its slot index. For example, slots 0
        // = "A", 1 = "B", 2 empty gives ["A", "B"], even if slot 3 holds a value.
        for (int i = 0; i < 5; i++) {

            if (!"".equals(XCApplication.base_sp.getString(KeyBean.ACCOUNT + i, "")))
                userInfo.add(XCApplication.base_sp.getString(KeyBean.ACCOUNT + i));
            else
                break;
        }
        LoginAdapter adapterTest = new LoginAdapter(this, userInfo);
        listview.setAdapter(adapterTest);
        listview.setOnItemClickListener(this);
        return listview;

    }

    /**
     * 显示弹出框
     * 
     * @param v
     *            对应的view
     */
    public void showPop(View v) {

        XCPop instance = XCPop.getXCPopInstance();
        instance.showPopupWindow(v, 0, 0);
    }

    /**
     * 隐藏弹出框
     */
    public void dismissPop() {
        XCPop instance = XCPop.getXCPopInstance();
        instance.popup_window.dismiss();
    }

    /**
     * 设置监听器
     */
    public void setListener() {
        loginBtn.setOnClickListener(this);
        login_register_btn.setOnClickListener(this);

        login_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The first option sends appId 1 and marks a parent; the second sends appId 2 and
                // clears the flag. Both persist the flag at once, so base_sp reflects the choice
                // before any login happens.
                switch (id) {
                    case R.id.login_rb1:
                        AppConfig.API = "&appId=1";
						isParent = true;
						XCApplication.base_sp.putBoolean(KeyBean.IS_PARENT,isParent);
                        break;
                    case R.id.login_rb2:
						isParent = false;
                        AppConfig.API = "&appId=2";
                        XCApplication.base_sp.putBoolean(KeyBean.IS_PARENT,isParent);

                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Relies on createPop's gap-free fill: tapping position 1 reads ACCOUNT + 1 and PW + 1,
        // the same slot that row displayed.
        mAccountEdt.setText(XCApplication.base_sp.getString(KeyBean.ACCOUNT + position));
        mPwEdt.setText(XCApplication.base_sp.getString(KeyBean.PW + position));
        dismissPop();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The prefill comes from the USER_INFO prefs file written by saveUserInfo, not from
        // base_sp. The stored USER_NUM picks the slot: "2" reads ACCOUNT + "2" and PW + "2".
        // Missing keys give empty text and an unchecked box.
        SharedPreferences prefs = getSharedPreferences(FileHelper.USER_INFO_PREFS_FILE_NAME, MODE_PRIVATE);

        Boolean autoLogin = prefs.getBoolean(KeyBean.AUTO_LOGIN, false);

        String account = prefs.getString(KeyBean.ACCOUNT + prefs.getString(KeyBean.USER_NUM, ""), "");
        String pw = prefs.getString(KeyBean.PW + prefs.getString(KeyBean.USER_NUM, ""), "");

        mAccountEdt.setText(account);
        mPwEdt.setText(pw);
        mAutoLoginCb.setChecked(autoLogin);

        if (autoLogin) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_show:

                showPop(mAccountEdt);
                break;

            case R.id.login_login_btn:
                login();
                break;
            case R.id.login_register_btn:
                Intent in_res = new Intent(LoginActivity.this, SINKI_RegisterActivity.class);

                startActivity(in_res);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the shared popup holder lets go of this screen's saved-accounts popup
        XCPop instance = XCPop.getXCPopInstance();
        // Only a popup whose layout was inflated with this activity as its context is released. A
        // popup that another screen created on the shared instance is left alone.
        if (instance.popup_layout != null && instance.popup_layout.getContext() == this) {
            instance.popup_window.dismiss();
            instance.popup_window = null;
            instance.popup_layout = null;
        }
    }

    @Override
    public void onBackPressed() {

        finish();

        // Back closes the screen and sets the static BaseActivity.loginValid to false. A
        // successful login leaves through finish() in resolveResponse instead and does not touch
        // this flag.
        BaseActivity.loginValid = false;
    }

    /**
     * 登陆
     */
    private void login() {
        String accountStr = mAccountEdt.getText().toString().trim();
        String pwStr = mPwEdt.getText().toString().trim();

        // Both fields are trimmed, and the account is checked first. With both fields empty, only
        // the account prompt appears.
        if (accountStr.equals("")) {
            Toast.makeText(mContext, "请输入手机号和用户名", Toast.LENGTH_SHORT).show();
        } else if (pwStr.equals("")) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The digest string from MySHA1.SHA1 is turned into bytes with the platform
                // default charset and then rebuilt as an ISO-8859-1 string. That string is what
                // the server gets as "password"; the plain password is never sent.
                final String encodePwStr = StringUtils.newStringIso8859_1(MySHA1.SHA1(pwStr).getBytes());
                RequestParams params = new RequestParams();
                params.addBodyParameter("phone", accountStr);
                params.addBodyParameter("password", encodePwStr);
                HttpUtils http = new HttpUtils();

                // Rebuilt here so the request uses the suffix of the radio option checked at the
                // moment of the tap.
                url = AppConfig.LOGIN_API + AppConfig.API;
                LogUtils.e("phone " + accountStr + "  url is:" + url);
                // The xUtils callback shows the loading dialog in onStart. onSuccess and onFailure
                // both dismiss it, so it closes on every network outcome.
                http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        LoadingDialog.show(LoginActivity.this);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LoadingDialog.dismiss();
                        resolveResponse(responseInfo.result);
						// This runs after every successful HTTP reply, even one resolveResponse
						// rejected, because resolveResponse catches its own exceptions.
						XCApplication.base_sp.putBoolean(KeyBean.IS_PARENT,isParent);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LoadingDialog.dismiss();
                        Log.e("登录失败:" + s + "==" + e, e.toString());
                        Toast.makeText(mContext, "网络错误 " + s, Toast.LENGTH_SHORT).show();
                    }

                });
            } catch (Exception e) {
                // A failure while hashing or building the request is only logged. No request goes
                // out and no toast is shown.
                Log.e("密码加密出错", e.toString());
            }
        }
    }

    /**
     * @param result
     *            需要处理的数据源
     */
    private void resolveResponse(String result) {

        try {
            Log.e("登录返回结果", result);
            JSONObject json = new JSONObject(result);
            // getString throws if "code" or "message" is absent, which lands in the catch below
            // and shows the failure toast. Any code other than "-1" is treated as success.
            String resultCode = json.getString("code");

            String msg = json.getString("message");
            if ("-1".equals(resultCode)) {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            } else {

                // optString returns "" for absent fields, so a success reply that lacks some
                // fields still saves empty strings over the previous values.
                String sessionID = json.optString("sessionId");
                String userID = json.optString("userId");
                String userName = json.optString("userName");
                String userPhone = json.optString("phone");
                String logoUrl = json.optString("logoUrl");
                String kindName = json.optString("schoolName");
                String className = json.optString("className");

                String token = json.optString("token");

                String clientVer = json.optString("appVer");
                String clientUrl = json.optString("appUrl");
                String forceUpdate = json.optString("forceUpdate");
                String schoolId = json.optString("schoolId");
                String agentId = json.optString("agentId");
                String agentName = json.optString("agentName");
                String cardNo = json.optString("cardNo");
                String roles = json.optString("roles");
                // saveAppInfo runs first. If the app_version resource is not an integer, its
                // NumberFormatException reaches the catch here before any user data is saved.
                saveAppInfo(clientVer, clientUrl, forceUpdate);
                saveUserInfo(userID, userName, kindName, className, sessionID);
                saveUser(userID, userName, userPhone, cardNo, kindName, schoolId, className, agentId, agentName, roles, sessionID, token, logoUrl);
                Toast.makeText(mContext, "登录成功", Toast.LENGTH_LONG).show();

                // The screen closes only on this success path. On a "-1" code or a parse error the
                // user stays here to retry.
                finish();
            }
        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * 保存APP信息文件
     * 
     * @param ver
     *            最后更新版本号
     * @param url
     *            下载地址
     * @param forceUpdate
     *            是否强制更新
     * */
    private void saveAppInfo(String ver, String url, String forceUpdate) {
        String currentVersion = getResources().getString(R.string.app_version);
        // The installed version must be a plain integer string. It is stored next to the server's
        // latest version so both can be compared later.
        int currentVer = Integer.parseInt(currentVersion);
        int lastVer = 0;
        try {
            // A missing or non-numeric appVer leaves lastVer at 0; for example "" gives 0.
            // Likewise forceUpdate counts as true only when it parses to exactly 1, so "2" or ""
            // gives false.
            lastVer = Integer.parseInt(ver);
        } catch (Exception e) {
        }
        int forceUpdateCode = 0;
        try {
            forceUpdateCode = Integer.parseInt(forceUpdate);
        } catch (Exception e) {
        }
        Boolean isForceUpdate = forceUpdateCode == 1 ? true : false;
        SharedPreferences prefs = getSharedPreferences(FileHelper.APP_INFO_PREFS_FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KeyBean.CLIENT_CUR_VER, currentVer);
        editor.putInt(KeyBean.CLIENT_LAST_VER, lastVer);
        editor.putBoolean(KeyBean.CLIENT_FORCE_UPDATE, isForceUpdate);
        editor.putString(KeyBean.CLIENT_URL, url);

        // apply writes in the background, while saveUserInfo below uses commit, which writes
        // before returning.
        editor.apply();
    }

    /**
     * 保存用户信息文件
     */
    private void saveUserInfo(String userId, String userName, String kindName, String className, String sessionID) {
        SharedPreferences prefs = getSharedPreferences(FileHelper.USER_INFO_PREFS_FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The slot search reads base_sp but writes to the USER_INFO file. With slots 0 = "A" and 1
        // = "B", typing "B" rewrites slot 1 and sets USER_NUM to "1". Typing "C" fills empty slot
        // 2 and sets USER_NUM to "2". When all five slots hold other accounts, no slot is written
        // and USER_NUM keeps its old value.
        for (int i = 0; i < 5; i++) {
            if (!"".equals(XCApplication.base_sp.getString(KeyBean.ACCOUNT + i, ""))) {
                if (mAccountEdt.getText().toString().trim().equals(XCApplication.base_sp.getString(KeyBean.ACCOUNT + i))) {
                    editor.putString(KeyBean.ACCOUNT + i, mAccountEdt.getText().toString().trim());
                    editor.putString(KeyBean.PW + i, mPwEdt.getText().toString().trim());

                    editor.putString(KeyBean.USER_NUM, i + "");
                    break;

                }
            } else {
                editor.putString(KeyBean.ACCOUNT + i, mAccountEdt.getText().toString().trim());
                editor.putString(KeyBean.PW + i, mPwEdt.getText().toString().trim());

                editor.putString(KeyBean.USER_NUM, i + "");
                break;
            }

        }

        // These session fields are overwritten on every login, whichever slot was chosen above.
        editor.putString(KeyBean.USER_ID, userId);
        editor.putString(KeyBean.USER_NAME, userName);

        editor.putString(KeyBean.KINDERGARTEN_NAME, kindName);
        editor.putString(KeyBean.CLASS_NAME, className);

        // onResume reads this back to restore the checkbox.
        editor.putBoolean(KeyBean.AUTO_LOGIN, mAutoLoginCb.isChecked());
        editor.putString(KeyBean.SESSION_ID, sessionID);
        editor.commit();
    }

    /**
     * Mirrors the login into base_sp with the full field set. The slot search is the same as in
     * saveUserInfo, and saveUserInfo does not change base_sp, so both pick the same index.
     */
    private void saveUser(String userID, String userName, String userPhone, String cardNo, String kindName, String schoolId, String className, String agentId, String agentName,
            String roles, String sessionID, String token, String logoUrl) {

        for (int i = 0; i < 5; i++) {
            if (!"".equals(XCApplication.base_sp.getString(KeyBean.ACCOUNT + i, ""))) {
                if (mAccountEdt.getText().toString().trim().equals(XCApplication.base_sp.getString(KeyBean.ACCOUNT + i))) {
                    XCApplication.base_sp.putString(KeyBean.ACCOUNT + i, mAccountEdt.getText().toString().trim());
                    XCApplication.base_sp.putString(KeyBean.PW + i, mPwEdt.getText().toString().trim());
                    XCApplication.base_sp.putString(KeyBean.USER_NUM, i + "");
                    break;

                }
            } else {
                XCApplication.base_sp.putString(KeyBean.ACCOUNT + i, mAccountEdt.getText().toString().trim());
                XCApplication.base_sp.putString(KeyBean.PW + i, mPwEdt.getText().toString().trim());

                XCApplication.base_sp.putString(KeyBean.USER_NUM, i + "");
                break;
            }
        }

        XCApplication.base_sp.putString(KeyBean.USER_ID, userID); // 用户id
        XCApplication.base_sp.putString(KeyBean.USER_NAME, userName);// 名称
        XCApplication.base_sp.putString(KeyBean.USER_PHONE, userPhone);
        XCApplication.base_sp.putString(KeyBean.KINDERGARTEN_ID, schoolId); // 幼儿园id
        XCApplication.base_sp.putString(KeyBean.KINDERGARTEN_NAME, kindName); // 幼儿园名称
        XCApplication.base_sp.putString(KeyBean.CLASS_NAME, className); // 班级名称

        XCApplication.base_sp.putBoolean(KeyBean.AUTO_LOGIN, mAutoLoginCb.isChecked());
        XCApplication.base_sp.putString(KeyBean.SESSION_ID, sessionID); // session值
        XCApplication.base_sp.putString(KeyBean.TOKEN, token);
        XCApplication.base_sp.putString(KeyBean.USER_URL, logoUrl);

        XCApplication.base_sp.putString(KeyBean.USER_CARDNO, cardNo); // 卡号cardNo
        XCApplication.base_sp.putString(KeyBean.AGENT_ID, agentId); // agentid
        XCApplication.base_sp.putString(KeyBean.AGENT_NAME, agentName); // agentName
        XCApplication.base_sp.putString(KeyBean.USER_ROLE, roles);// 角色

    }

    /**
     * 获得IMEI码
     */
    private String getPhoneIMEINum() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

}
