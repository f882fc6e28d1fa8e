/*
 * Hosts a WebView that shows either a remote page or raw HTML, chosen by the integer extra type,
 * and lets page scripts drive the native toolbar through a JavaScript bridge named control.
 * onCreate reads the intent extras, and init builds the address by appending stored user,
 * kindergarten and agent values as encoded query parameters before loading it. Bridge calls from
 * the page post messages to handler, which switches the search icon, share icon and bottom bar
 * between list and detail states; onClick switches them back on back presses. Search results
 * return through onActivityResult, are appended to mOriginUrl, and are saved per page type so
 * readSearchHistory can prefill the next search.
 */
package com.fenvozo.parentclub.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.util.LogUtils;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.BaseActivity;
import com.fenvozo.parentclub.utils.ApiHelper;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.view.LoadingDialog;
import com.sytetix.android.fw.general.application.XCApplication;

import onekeyshare.OnekeyShare;

/**
 * webview视图展示
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {

	private View view;
	private WebView mWebView;
	private Button btn1;
	private Button btn2;
	private View bottom;
	/**
	 * Selects the loading mode in init: 0 appends user query parameters, 100 appends id, cid and
	 * role parameters, and any other value treats the url extra as an HTML body.
	 */
	private int type;
	/**
	 * Holds null until the page calls todetail; after that it is {url, title, content, image}, the
	 * index order showShare reads.
	 */
	private String[] shareContent;
	private ImageView search;
	private ImageView webview_more_img;
	/**
	 * When false, page_type is not read, so mPageType stays null and search history falls back to
	 * the default preferences file; the search icon is also hidden at the end of init.
	 */
	private Boolean isSearch;
	/**
	 * Stays null when raw HTML is shown, which turns off both the search reload in
	 * onActivityResult and the youhui checks.
	 */
	private String mOriginUrl; // webview原地址
	private String webContent;
	private String mPageType; // 显示的页面类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = getLayoutInflater().inflate(R.layout.activity_webview, null);
		setContentView(view);
		Bundle data = getIntent().getExtras();
		type = data.getInt("type");
		isSearch = data.getBoolean("isSearch");
		// Only search pages carry a page type; it picks the cid mapping in init and the
		// preferences file for search history.
		if (isSearch) {
			mPageType = data.getString("page_type");
		}
		String title = data.getString("title");
		// Holds either a base address or an HTML body, depending on type.
		webContent = data.getString("url");
		TextView titleTV = (TextView) findViewById(R.id.webview_title_tv);
		titleTV.setText(title);
		bottom = findViewById(R.id.webview_bottom);
		btn1 = (Button) findViewById(R.id.bottom_btn1);
		btn2 = (Button) findViewById(R.id.bottom_btn2);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		search = (ImageView) findViewById(R.id.webview_search_img);
		webview_more_img = (ImageView) findViewById(R.id.webview_more_img);
		webview_more_img.setOnClickListener(this);
		mWebView = (WebView) findViewById(R.id.webview_main);
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		
		});
		// 设定支持缩放
		mWebView.getSettings().setDisplayZoomControls(false);
		// JavaScript must be on both for the control bridge and for the javascript: addresses sent
		// from onClick.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		// Exposes WebAppInterface to page scripts as window.control; its methods run on a WebView
		// background thread, which is why they hand UI work to handler or runOnUiThread.
		mWebView.addJavascriptInterface(new WebAppInterface(this),
				"control");
		// The bottom bar starts hidden and is shown again only by message 1 in handler.
		bottom.setVisibility(View.GONE);
		// Each stored value passes through dealWithStr, so a missing value becomes an empty
		// parameter and the rest are URL-encoded before joining the query string.
		String userPhone = XCApplication.base_sp.getString(KeyBean.USER_PHONE);
		userPhone = dealWithStr(userPhone);
		String userID = XCApplication.base_sp.getString(KeyBean.USER_ID);
		userID = dealWithStr(userID);
		String userName = XCApplication.base_sp.getString(KeyBean.USER_NAME);
		userName = dealWithStr(userName);
		String kindName = XCApplication.base_sp
				.getString(KeyBean.KINDERGARTEN_NAME);
		kindName = dealWithStr(kindName);
		String sID = XCApplication.base_sp.getString(KeyBean.KINDERGARTEN_ID);
		sID = dealWithStr(sID);
		String did = XCApplication.base_sp.getString(KeyBean.AGENT_ID);
		did = dealWithStr(did);
		String dname = XCApplication.base_sp.getString(KeyBean.AGENT_NAME);
		dname = dealWithStr(dname);
		String role = XCApplication.base_sp.getString(KeyBean.USER_ROLE);
		role = dealWithStr(role);

		
		if (type == 0) {
			// 加载需要显示的网页
			webContent += "?uid=" + userID
					+ "&uname=" + userName + "&uphone=" + userPhone
					+ "&kid=" + sID + "&kname=" + kindName + "&did=" + did + "&dname=" + dname;
			Log.e("webContent--->",webContent);
			mWebView.loadUrl(webContent);
			mOriginUrl = webContent;
		} else if (type == 100) {
			search.setVisibility(View.GONE);
			String cid = "";
			// Maps the page type to a category id: huodong gives 1, jingpin 2, jiaoyu 4; any other
			// type, youhui included, leaves cid empty.
			if ("huodong".equals(mPageType)) {
				cid = "1";
			}
			if ("jingpin".equals(mPageType)) {
				cid = "2";
			}
			if ("jiaoyu".equals(mPageType)) {
				cid = "4";
			}
			String id;
			// The id follows the role: AGENT sends the agent id, SCHOOL the kindergarten id, and
			// anything else, an empty role included, the user id; role SCHOOL with kindergarten id
			// 12 and huodong gives ?id=12&cid=1&role=SCHOOL.
			if("AGENT".equals(role)){
				id = did;
			}else if("SCHOOL".equals(role)){
				id = sID;
			}else{
				id = userID;
			}
			webContent += "?id=" + id + "&cid=" + cid + "&role=" + role;
			mWebView.loadUrl(webContent);
			mOriginUrl = webContent;
		} else {// 直接显示html内容
			// mOriginUrl is left null on this path.
			mWebView.loadData(webContent, "text/html; charset=UTF-8", null);
		}
		
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 在本webview中打开，不跳到浏览器
				view.loadUrl(url);
				Log.i("webview url ---->", url);
				// Returning true tells WebView the app handled the link; the loadUrl call above is
				// what actually navigates, keeping links inside this view.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A loading dialog is shown at each page start and closed in onPageFinished, so
				// the two calls pair up per navigation.
				LoadingDialog.show(WebviewActivity.this);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LoadingDialog.dismiss();
				super.onPageFinished(view, url);
				
				
			}
		});
		
		View back = findViewById(R.id.webview_back_img);
		back.setOnClickListener(this);
		if (!isSearch) {
			search.setVisibility(View.GONE);
		}
		search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String userPhone;
		String userID;
		String userName;
		String kindName;
		String sID;
		String did;
		String dname;
		switch (v.getId()) {
		case R.id.webview_back_img:
			// Captured before the branch below hides the share icon, because a visible share icon
			// is what marks a detail page being shown.
			boolean detail = webview_more_img.getVisibility() == View.VISIBLE;
			// A hidden search icon is taken to mean a detail page: the page's own history steps
			// back and the list chrome returns; a visible search icon means the list is showing,
			// so the activity closes.
			if (search.getVisibility() == View.GONE) {
				mWebView.loadUrl("javascript:history.back(1);");
				search.setVisibility(View.VISIBLE);
				webview_more_img.setVisibility(View.GONE);
				bottom.setVisibility(View.GONE);
			} else {
				finish();
			}
			// Pages whose original address contains youhui keep the bottom bar hidden.
			if(mOriginUrl != null) {
				if (mOriginUrl.indexOf("youhui") >= 0) {
					bottom.setVisibility(View.GONE);
				}
			}
			// 当为下一个页面时，点击返回后隐藏搜索图标
			if (type == 100) {
				search.setVisibility(View.GONE);
				if(!detail) { // 不是详细页:返回则结束本页
					finish();
				}
			}
			break;
		case R.id.webview_search_img:
			LogUtils.w("搜索");
			// Prefills the search screen with the last query saved for this page type; request
			// code 1 is the one onActivityResult checks.
			Bundle dataBundle = readSearchHistory();
			Intent searchIntent = new Intent(mContext, SearchActivity.class);
			searchIntent.putExtra("history", dataBundle);
			this.startActivityForResult(searchIntent, 1);
			
			break;
		case R.id.webview_more_img://分享
			showShare(shareContent);
			break;
		case R.id.bottom_btn1:
			userPhone = XCApplication.base_sp
					.getString(KeyBean.USER_PHONE);
			userID = XCApplication.base_sp.getString(KeyBean.USER_ID);
			userName = XCApplication.base_sp
					.getString(KeyBean.USER_NAME);
			kindName = XCApplication.base_sp
					.getString(KeyBean.KINDERGARTEN_NAME);
			sID = XCApplication.base_sp
					.getString(KeyBean.KINDERGARTEN_ID);
			did = XCApplication.base_sp
					.getString(KeyBean.AGENT_ID);
			dname = XCApplication.base_sp
					.getString(KeyBean.AGENT_NAME);
			// Calls the page's takePart with seven quoted arguments; escapeJs stops quotes,
			// backslashes and line breaks in stored values from ending the literal. These values
			// are not URL-encoded as in init, and a missing value arrives as the text null.
			mWebView.loadUrl("javascript:takePart('" + escapeJs(userID)
					+ "','" + escapeJs(userName) + "','" + escapeJs(userPhone) + "','"
					+ escapeJs(sID) + "','" + escapeJs(kindName) + "','" + escapeJs(did) + "','" + escapeJs(dname) + "')");
			break;
		case R.id.bottom_btn2:
			// Same history step as back from a detail page, restoring list chrome without closing
			// the activity.
			mWebView.loadUrl("javascript:history.back(1);");
			bottom.setVisibility(View.GONE);
			search.setVisibility(View.VISIBLE);
			webview_more_img.setVisibility(View.GONE);
			if(type==100){//详情页
				search.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

	}
	

	/**
	 *  弹框分享对话框
	 * @param content
	 *  0:分享连接
	 *  1:分享标题
	 *  2:分享文本
	 *  3:分享图片,此处需将地址拼接起来
	 */
	private void showShare(String[] content) {
		// content needs at least four entries in the order url, title, text, image path; the image
		// path is appended to ApiHelper.IMAGE_STATIC_URL, and the url is reused as title link,
		// share link and site link.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 分享时Notification的图标和文字
		 oks.setNotification(R.drawable.ic_launcher, "家长荟");
		// title标题
		oks.setTitle(content[1]);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(content[0]);
		// text是分享文本
		oks.setText(content[2]);
		// imageUrl是图片的网络路径
		oks.setImageUrl(ApiHelper.IMAGE_STATIC_URL + content[3]);
		// url是分享的链接
		oks.setUrl(content[0]);
		// site是分享此内容的网站名称
		oks.setSite("家长荟");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(content[0]);

		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * webview js方法交互类
	 * 
	 */
	public class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context. */
		WebAppInterface(Context c) {
			mContext = c;
		}

		/**
		 * js方法回退
		 */
		@JavascriptInterface
		public void back() {

			// The posted runnable then sends message 2, so the actual view changes happen in
			// handler.handleMessage on the thread that created handler.
			handler.post(new Runnable() {

				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			});
		}

		/**
		 * js方法：进入详情页，传入分享内容
		 */
		@JavascriptInterface
		public void todetail(final String title, final String image,
				final String url, final String content) {

			// Packs the arguments as url, title, content, image, the order showShare expects, not
			// the order of the parameters.
			handler.post(new Runnable() {

				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = new String[]{url,title,content,image};
					handler.sendMessage(msg);
				}
			});
		}

		/**
		 * js方法：改变活动参与状态
		 * @param status  1：参加；2：结束
		 */
		@JavascriptInterface
		public void change(final int status) {
			// Only status 1 or 2 disables btn1; any other value leaves its text and state
			// unchanged.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(status == 2){
						btn1.setText("已结束");
						btn1.setEnabled(false);
					} else if(status == 1) {
						btn1.setText("已参加");
						btn1.setEnabled(false);
					} 
				}
			});
		}
	}

	/**
	 * Created as a field while the activity is built on the main thread, so its messages run
	 * there. Message 1 switches to detail chrome (share icon and bottom bar shown, search hidden);
	 * message 2 restores list chrome.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				search.setVisibility(View.GONE);
				webview_more_img.setVisibility(View.VISIBLE);
				shareContent = (String[])msg.obj; //content: url title content image
				bottom.setVisibility(View.VISIBLE);
				if(mOriginUrl != null) {
					if (mOriginUrl.indexOf("youhui") >= 0) {
						bottom.setVisibility(View.GONE);
					}
				}
				if (type == 100) {
					search.setVisibility(View.GONE);
					// For type 100 a newly opened detail relabels btn1 as joined, but it stays
					// enabled unless change is called.
					btn1.setText("已参加");
				}
				break;
			case 2:
				search.setVisibility(View.VISIBLE);
				webview_more_img.setVisibility(View.GONE);
				bottom.setVisibility(View.GONE);
				if (type == 100) {
					search.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// html content shown directly has no address to search in
		if (resultCode == RESULT_OK && requestCode == 1 && mOriginUrl != null) {
			
			// The most specific region wins: county, then city, then province; null or the
			// placeholder choice is skipped. A chosen province with city at the placeholder and no
			// county gives the province name; with none chosen, address is empty.
			String newAddress = "";
			String province = data.getExtras().getString("province");
			String city = data.getExtras().getString("city");
			String county = data.getExtras().getString("county");
			if(county != null && !"请选择".equals(county) ) {
				newAddress = county;
			} else if(city != null && !"请选择".equals(city) ) {
				newAddress = city;
			} else if(province != null && !"请选择".equals(province) ) {
				newAddress = province;
			}
			String tagCode = data.getExtras().getString("tagCode");
			String keyword = data.getExtras().getString("keyword");
			// The search parameters join mOriginUrl with &, relying on the query init already
			// added; mOriginUrl is not changed, so each search starts again from the original
			// parameters.
			String url = mOriginUrl + "&tags=" + Uri.encode(tagCode)
					+ "&address=" + Uri.encode(newAddress) + "&keyword=" + Uri.encode(keyword);
			mWebView.loadUrl(url);
			Bundle dataBundle = data.getExtras();
			// The whole result bundle is stored under the current page type for the next
			// readSearchHistory.
			saveSearchHistory(dataBundle);
			LogUtils.w("搜索：" + url);
		}
		
	}


	/**
	 * 读取查询数据
	 */
	private Bundle readSearchHistory() {

		// The file is picked by mPageType: huodong, jingpin, youhui and jiaoyu each get their own,
		// and anything else, null included, uses default; saveSearchHistory makes the same choice.
		SharedPreferences prefs = this
				.getSharedPreferences("default", MODE_PRIVATE);
		
		if ("huodong".equals(mPageType)) {
			prefs = this.getSharedPreferences("huodong", MODE_PRIVATE);
		}
		if ("jingpin".equals(mPageType)) {
			prefs = this.getSharedPreferences("jingpin", MODE_PRIVATE);
		}
		if ("youhui".equals(mPageType)) {
			prefs = this.getSharedPreferences("youhui", MODE_PRIVATE);
		}
		
		if ("jiaoyu".equals(mPageType)) {
			prefs = this.getSharedPreferences("jiaoyu", MODE_PRIVATE);
		}
		

		String keyWord = prefs.getString("keyword", "");
		String tagCode = prefs.getString("tagCode", "");
		String province = prefs.getString("province", "");
		String city = prefs.getString("city", "");
		String county = prefs.getString("county", "");

		// With nothing saved yet, strings come back empty and the selected indexes 0.
		int provinceSelectIndex = prefs.getInt("provinceSelectedIndex", 0);
		int citySelectIndex = prefs.getInt("citySelectedIndex", 0);
		int countySelectIndex = prefs.getInt("countySelectedIndex", 0);
		
		Bundle dataBundle = new Bundle();
		dataBundle.putString("keyword", keyWord);
		dataBundle.putString("tagCode", tagCode);
		dataBundle.putString("province", province);
		dataBundle.putString("city", city);
		dataBundle.putString("county", county);

		dataBundle.putInt("provinceSelectedIndex", provinceSelectIndex);
		dataBundle.putInt("citySelectedIndex", citySelectIndex);
		dataBundle.putInt("countySelectedIndex", countySelectIndex);

		// Built only for the log line below; the bundle is what the search screen receives.
		String history[] = new String[] { keyWord, tagCode, province, city,
				county };
		LogUtils.w("读取搜索历史：" + history[0] + "--" + history[1] + "--"
				+ history[2] + "--" + history[3] + "--" + history[4]);
		return dataBundle;
	}
	
	/**
	 * 保存搜索历史记录
	 * 
	 * @param dataBundle
	 */
	private void saveSearchHistory(Bundle dataBundle) {
		// Same file choice as readSearchHistory, so a saved query is read back for the same page
		// type.
		SharedPreferences prefs = this
				.getSharedPreferences("default", MODE_PRIVATE);
		
		if ("huodong".equals(mPageType)) {
			prefs = this.getSharedPreferences("huodong", MODE_PRIVATE);
		}
		if ("jingpin".equals(mPageType)) {
			prefs = this.getSharedPreferences("jingpin", MODE_PRIVATE);
		}
		if ("youhui".equals(mPageType)) {
			prefs = this.getSharedPreferences("youhui", MODE_PRIVATE);
		}
		if ("jiaoyu".equals(mPageType)) {
			prefs = this.getSharedPreferences("jiaoyu", MODE_PRIVATE);
		}

		String province = dataBundle.getString("province");
		String city = dataBundle.getString("city");
		String county = dataBundle.getString("county");
		String tagCode = dataBundle.getString("tagCode");
		String keyword = dataBundle.getString("keyword");
		
		// A missing index in the result bundle is stored as 0.
		int provinceSelectIndex = dataBundle.getInt("province_selected_index", 0);
		int citySelectIndex = dataBundle.getInt("city_selected_index", 0);
		int countySelectIndex = dataBundle.getInt("county_selected_index", 0);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("keyword", keyword);
		editor.putString("tagCode", tagCode);
		editor.putString("province", province);
		editor.putString("city", city);
		editor.putString("county", county);

		editor.putInt("provinceSelectedIndex", provinceSelectIndex);
		editor.putInt("citySelectedIndex", citySelectIndex);
		editor.putInt("countySelectedIndex", countySelectIndex);
		
		// apply writes in the background and reports no result.
		editor.apply();
	}

	/**
	 * 对用户参与活动中的参创人，进行字符串相关的处理
	 * @param str 待处理的字符串
	 * @return 返回null，则用""代替，否则返回本串编码后放入网址参数的形式
	 */
	private String dealWithStr(String str) {
		// A missing value becomes an empty parameter; anything else is URL-encoded, so a b becomes
		// a%20b.
		if(str == null){
			return "";
		}
		return Uri.encode(str);
	}

	/**
	 * 转义放入js单引号字符串中的内容，null原样返回
	 */
	private String escapeJs(String str) {
		if(str == null){
			return null;
		}
		// Backslashes are doubled first so the ones added for quotes and line breaks are not
		// doubled again; it's becomes it\'s.
		return str.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}
}
