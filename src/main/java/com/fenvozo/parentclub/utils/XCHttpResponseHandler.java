package com.fenvozo.parentclub.utils;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.fragment.XCJsonBean;

import org.apache.http.Header;

/**
 * Reply handler for XCHttpAsyn. onSuccess parses the body into result_bean and then calls
 * yourCompanyLogic(), which sets result_boolean: true when the reply's "code" (portal replies) or,
 * for replies without "code", its "result" (media server replies) is 0. A screen that overrides
 * yourCompanyLogic() keeps result_boolean false. A failed request goes to fail().
 */
public class XCHttpResponseHandler extends AsyncHttpResponseHandler {

	public Context context;
	public XCIHttpResult result_http;
	public boolean show_background_when_net_fail;
	public boolean result_boolean;
	public XCJsonBean result_bean;
	/** set by XCHttpAsyn when this request showed the loading dialog */
	boolean show_dialog;

	public XCHttpResponseHandler(XCIHttpResult result_http) {
		this.result_http = result_http;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Reset so a reused handler does not keep an earlier reply's result.
		result_boolean = false;
		try {
			result_bean = XCJsonBean.parse(new String(responseBody, "UTF-8"));
		} catch (Exception e) {
			Log.e("XCHttpResponseHandler", "reply is not json: " + e);
			// A null or non-JSON body gives an empty bean, so yourCompanyLogic never sees a null
			// result_bean.
			result_bean = new XCJsonBean();
		}
		yourCompanyLogic();
		// Called whatever the code; screens read result_boolean to tell success.
		if (result_http != null) {
			result_http.onNetSuccess();
		}
	}

	/**
	 * 公司接口的约定: "code"（或 "result"）为0表示成功
	 */
	public void yourCompanyLogic() {
		String code = result_bean.getString("code");
		if (code == null) {
			code = result_bean.getString("result");
		}
		// E.g. {"code":"0"} gives true, {"result":"0"} gives true, and {"code":"1","result":"0"}
		// gives false, because "result" is read only when "code" is absent.
		result_boolean = "0".equals(code);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Log.e("XCHttpResponseHandler", "request failed: " + statusCode + " " + error);
		fail();
	}

	/**
	 * 网络请求失败
	 */
	public void fail() {
		XCApplication.base_log.shortToast(XCConfig.NO_NET);
		if (result_http != null) {
			result_http.onNetFail(show_background_when_net_fail);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// onFinish follows both success and failure, so the dialog always closes.
		XCHttpAsyn.dismissDialog(this);
	}
}
