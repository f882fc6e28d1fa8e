/*
 * Shows the signed-in user's profile tab and sends its menu rows to other screens. onCreateView
 * inflates the layout, onActivityCreated binds the views and wires every row's clicks to this
 * fragment, and onStart then fills the name, avatar and role-based rows from XCApplication.base_sp
 * each time the fragment starts. Every click first checks for a stored user id and sends the user
 * to login if there is none. Logout calls the server with the stored token and, only on a positive
 * result, clears the stored session and opens login.
 */
package com.fenvozo.parentclub.fragment.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.LoginActivity;
import com.fenvozo.parentclub.activity.OrderListActivity;
import com.fenvozo.parentclub.activity.SINKI_PersonDataActivity;
import com.fenvozo.parentclub.activity.SINKI_StatementActivity;
import com.fenvozo.parentclub.activity.TongJiActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.listener.UserProfileImageListener;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBodyFragment;

import org.apache.http.Header;

@SuppressLint("ValidFragment")
public class PersonFragment extends XCBodyFragment {

    private ImageView jzh_person_img;                           //我的 图片
    private TextView jzh_person_username_tv;                    //我的 用户名
    private RelativeLayout jzh_person_data_rl;                  //我的 个人资料Rl
    private RelativeLayout jzh_person_version_rl;               //我的 版本号Rl
    private RelativeLayout jzh_person_statement_rl;             //我的 注册声明Rl
    private RelativeLayout jzh_person_out_rl;                   //我的 注销Rl
    private RelativeLayout jzh_person_order_rl;                 //我的 订单信息Rl
    private RelativeLayout dailitongji;                         //我的 代理统计

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.sinki_jzh_l_fragment_person);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must finish here, before onStart, because onStart dereferences the bound fields.
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start, so values changed by other screens appear when the user returns.
        jzh_person_username_tv.setText(XCApplication.base_sp.getString(KeyBean.USER_NAME));//显示用户名
        // The default "" makes a missing key count as no avatar; the image already in the view,
        // from the layout or set by logout, then stays.
        if(!"".equals(XCApplication.base_sp.getString(KeyBean.USER_URL,""))  ) {
            requestPic();//显示头像
        }
        String role = XCApplication.base_sp.getString(KeyBean.USER_ROLE);
        // AGENT and SCHOOL get the same layout: statistics shown and orders hidden. Any other
        // value, including a null or empty role after logout, shows orders and hides statistics.
        if ("AGENT".equals(role)) {//代理账号
            dailitongji.setVisibility(View.VISIBLE);
            jzh_person_order_rl.setVisibility(View.GONE);
        }else if ("SCHOOL".equals(role)) {//园长账号
            dailitongji.setVisibility(View.VISIBLE);
            jzh_person_order_rl.setVisibility(View.GONE);
        } else {
            dailitongji.setVisibility(View.GONE);
            jzh_person_order_rl.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        jzh_person_img = (ImageView) getViewById(R.id.jzh_person_img);
        jzh_person_username_tv = (TextView) getViewById(R.id.jzh_person_username_tv);
        jzh_person_data_rl = (RelativeLayout) getViewById(R.id.jzh_person_data_rl);
        jzh_person_version_rl = (RelativeLayout) getViewById(R.id.jzh_person_version_rl);
        jzh_person_statement_rl = (RelativeLayout) getViewById(R.id.jzh_person_statement_rl);
        jzh_person_out_rl = (RelativeLayout) getViewById(R.id.jzh_person_out_rl);
        jzh_person_order_rl = (RelativeLayout) getViewById(R.id.jzh_person_order_rl);
        dailitongji = (RelativeLayout) getViewById(R.id.dailitongji);

        // All six rows share onClick below, which tells them apart by view id.
        jzh_person_data_rl.setOnClickListener(this);
        jzh_person_version_rl.setOnClickListener(this);
        jzh_person_statement_rl.setOnClickListener(this);
        jzh_person_out_rl.setOnClickListener(this);
        jzh_person_order_rl.setOnClickListener(this);
        dailitongji.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A null or empty user id sends every row, even version and logout, to the login screen
        // and skips the switch. After logout() the id is "", so the next click lands here.
        if (XCApplication.base_sp.getString(KeyBean.USER_ID) == null || XCApplication.base_sp.getString(KeyBean.USER_ID).length() == 0) {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
            return;
        }
        switch (v.getId()) {
            case R.id.jzh_person_data_rl:         //个人资料
                startActivity(new Intent(getActivity(), SINKI_PersonDataActivity.class));
                break;

            case R.id.jzh_person_order_rl:         //个人订单
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.dailitongji:         //代理统计
                startActivity(new Intent(getActivity(), TongJiActivity.class));
                break;
            case R.id.jzh_person_version_rl:       //关于版本
                // The only row handled locally: it shows the app's version name in a toast.
                XCApplication.base_log.shortToast("当前版本V" + getBaseActivity().getXCApplication().getVersionName());
                break;

            case R.id.jzh_person_statement_rl:     //注册声明
                startActivity(new Intent(getActivity(), SINKI_StatementActivity.class));
                break;

            case R.id.jzh_person_out_rl:           //注销
                // The stored session is cleared only inside the request's success callback, not
                // here.
                requestLogout();
                break;
        }
    }


    //请求图片
    private void requestPic() {
        // Loads the image at the stored URL into the avatar view.
        XCApplication.base_imageloader.displayImage(XCApplication.base_sp.getString(KeyBean.USER_URL), jzh_person_img, new UserProfileImageListener());
    }

    //注销请求
    private void requestLogout() {
        RequestParams map = new RequestParams();
        // The stored token is the only parameter sent.
        map.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));
        XCHttpAsyn.getAsyn(true, getActivity(), AppConfig.LOGOUT_API + AppConfig.API, map, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // result_boolean is read only after super.onSuccess has run. When it is false
                // nothing is cleared, and the user stays signed in locally.
                if (result_boolean) {
                    XCApplication.base_log.shortToast("注销成功");
                    // Clearing runs before the login screen is started, so the stored values are
                    // already empty when it opens.
                    logout();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    //注销
    private void logout() {
        // Resets each stored session and credential value to "" and turns auto-login off. The
        // avatar is reset by hand because onStart skips loading when the URL is empty, so the old
        // picture would otherwise stay.
        XCApplication.base_sp.putString(KeyBean.ACCOUNT, "");
        XCApplication.base_sp.putString(KeyBean.PW, "");
        XCApplication.base_sp.putString(KeyBean.USER_ID, "");
        XCApplication.base_sp.putString(KeyBean.USER_NAME, "");
        XCApplication.base_sp.putString(KeyBean.KINDERGARTEN_NAME, "");
        XCApplication.base_sp.putString(KeyBean.CLASS_NAME, "");
        XCApplication.base_sp.putBoolean(KeyBean.AUTO_LOGIN, false);
        XCApplication.base_sp.putString(KeyBean.USER_URL, "");
        XCApplication.base_sp.putString(KeyBean.SESSION_ID, "");
        XCApplication.base_sp.putString(KeyBean.TOKEN, "");
        XCApplication.base_sp.putString(KeyBean.USER_ROLE, "");
        jzh_person_img.setImageResource(R.drawable.yuan);
    }
}
