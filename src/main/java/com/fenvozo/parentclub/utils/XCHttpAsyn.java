package com.fenvozo.parentclub.utils;

import android.content.Context;

import com.fenvozo.parentclub.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * GET and POST over loopj's AsyncHttpClient; the reply comes back to the handler on the main thread.
 * isShowDialog shows the LoadingDialog on the given context until the reply has been handled (one
 * dialog however many requests are running). In the six-argument forms the first flag is passed
 * to the handler's result_http.onNetFail() when the request fails (show the no-net background).
 */
public class XCHttpAsyn {

	public static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Counts requests currently holding the dialog. E.g. two requests: 0→1 shows it, 1→2, then
	 * 2→1, and 1→0 dismisses it.
	 */
	private static int dialog_count = 0;

	public static void getAsyn(boolean isShowDialog, Context context, String url, RequestParams params,
			XCHttpResponseHandler res) {
		getAsyn(false, isShowDialog, context, url, params, res);
	}

	public static void getAsyn(boolean show_background_when_net_fail, boolean isShowDialog, Context context,
			String url, RequestParams params, XCHttpResponseHandler res) {
		// Runs before the request, so the handler's fields are set when the reply arrives.
		prepare(show_background_when_net_fail, isShowDialog, context, res);
		client.get(context, url, params, res);
	}

	public static void postAsyn(boolean isShowDialog, Context context, String url, RequestParams params,
			XCHttpResponseHandler res) {
		postAsyn(false, isShowDialog, context, url, params, res);
	}

	public static void postAsyn(boolean show_background_when_net_fail, boolean isShowDialog, Context context,
			String url, RequestParams params, XCHttpResponseHandler res) {
		prepare(show_background_when_net_fail, isShowDialog, context, res);
		client.post(context, url, params, res);
	}

	private static void prepare(boolean show_background_when_net_fail, boolean isShowDialog, Context context,
			XCHttpResponseHandler res) {
		res.context = context;
		res.show_background_when_net_fail = show_background_when_net_fail;
		if (isShowDialog) {
			res.show_dialog = true;
			if (dialog_count++ == 0) {
				LoadingDialog.show(context);
			}
		}
	}

	static void dismissDialog(XCHttpResponseHandler res) {
		if (res.show_dialog) {
			// Cleared first, so a second call for the same handler cannot count down twice.
			res.show_dialog = false;
			if (--dialog_count == 0) {
				LoadingDialog.dismiss();
			}
		}
	}
}
