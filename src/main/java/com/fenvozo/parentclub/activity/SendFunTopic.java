/*
 * Starts a fun topic in the category passed in the categoryId and categoryPic extras. On create it
 * shows the category image and fetches that category's system topics, filling up to three text
 * views that sit beside three radio buttons. Sending either posts the typed text as a new topic
 * or, when the text is empty, posts the id of the suggestion behind the checked radio button. Both
 * posts share resolveCreateTopicResponse, which on code 0 opens TopicDetailsShow and closes this
 * screen.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.fragment.baby.BabyTitleFragmentCommon;
import com.fenvozo.parentclub.model.Topic;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SendFunTopic extends MyXCBaseActivity {

	TextView textView1, textView2, textView3;
	EditText topicEditText;
	RadioGroup radioGroup;
	/** 标题栏 */
	private BabyTitleFragmentCommon titleFragmentCommon;
	/**
	 * categoryId goes into the topic-list URL and the create post; catetgoryPic is only shown as
	 * the logo.
	 */
	String categoryId = "", catetgoryPic = "";
	/**
	 * Suggestions in server order; index 0..2 matches textView1..3 and radio buttons rb1..rb3.
	 */
	List<Topic> listData = new ArrayList<Topic>();
	ImageView categoryLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		catetgoryPic = getIntent().getStringExtra("categoryPic");
		categoryId = getIntent().getStringExtra("categoryId");
		setContentView(R.layout.activity_send_fun_topic);
		super.onCreate(savedInstanceState);
		this.initUI();
		this.getTopicByCategory();
	}

	private void initUI() {
		titleFragmentCommon = new BabyTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true, "趣味话题");
		this.addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		categoryLogo = (ImageView)this.findViewById(R.id.send_topic_pic);
		XCApplication.base_imageloader.displayImage(catetgoryPic, categoryLogo);
		textView1 = (TextView) this.findViewById(R.id.send_fun_topic_1);
		textView2 = (TextView) this.findViewById(R.id.send_fun_topic_2);
		textView3 = (TextView) this.findViewById(R.id.send_fun_topic_3);
		topicEditText = (EditText) this.findViewById(R.id.send_fun_topic_title);
		radioGroup = (RadioGroup) this.findViewById(R.id.send_topic_rg);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The title bar's right control is hidden on every start.
		titleFragmentCommon.setRightVisibility(false);
	}

	/** 获取相应分类下的系统话题 */
	private void getTopicByCategory() {
		// The current time is appended as a bare query part, so each GET URL differs.
		String url = AppConfig.GET_SYSTEM_TOPIC + AppConfig.API + "&token="
				+ XCApplication.base_sp.getString(KeyBean.TOKEN) + "&category_id=" + categoryId + "&"
				+ System.currentTimeMillis();
		Log.i(this.getClass().getName(), AppConfig.GET_SYSTEM_TOPIC + AppConfig.API + "&category_id=" + categoryId);
		HttpUtils http = new HttpUtils();

		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				resolveCategoryResponse(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failure is only logged; listData stays empty, so a radio choice then stops at
				// the size check in quickCreateTopic.
				Log.e("获取话题列表失败", msg + "==" + error.toString());

			}
		});
	}

	private void resolveCategoryResponse(String result) {
		Log.i(this.getClass().getName(), result);
		try {
			JSONObject json = new JSONObject(result);
			int resultCode = json.getInt("code");
			if (resultCode == 0) {
				// Row i becomes suggestion i+1; rows are appended, and this runs once per
				// onCreate.
				JSONArray array = json.getJSONArray("rows");
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					Topic topic = new Topic();
					topic.setId(o.getInt("id"));
					topic.setContent(o.getString("content"));
					listData.add(topic);
				}
				// 填充话题数据
				this.setSystemTopic();
			} else {
				Toast.makeText(this, "" + json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 填充系统推荐的3个话题 */
	private void setSystemTopic() {
		// Only the first three rows get a view; extra rows are never shown or chosen, and with
		// fewer rows the remaining views keep their layout text.
		for (int i = 1; i <= listData.size(); i++) {
			switch (i) {
			case 1:
				textView1.setText(listData.get(i - 1).getContent());
				break;
			case 2:
				textView2.setText(listData.get(i - 1).getContent());
				break;
			case 3:
				textView3.setText(listData.get(i - 1).getContent());
				break;
			}
		}
	}

	/** 点击发表按钮 */
	public void sendTopic(View v) {
		String topic = topicEditText.getText().toString();
		// Android returns -1 when no radio button is checked.
		int id = radioGroup.getCheckedRadioButtonId();
		// Typed text wins: text plus a checked button still calls createTopic.
		if ("".equals(topic) && id < 0) {
			Toast.makeText(this, "请输入会提内容或选择话题", Toast.LENGTH_LONG).show();
		} else if (!"".equals(topic)) {
			this.createTopic(topic);
		} else {
			this.quickCreateTopic(id);
		}
	}

	/**
	 * Shared by both create paths; on failure the server message is toasted and the screen stays
	 * open.
	 */
	private void resolveCreateTopicResponse(String result) {
		Log.i(this.getClass().getName(), result);
		try {
			JSONObject json = new JSONObject(result);
			int resultCode = json.getInt("code");
			if (resultCode == 0) {
				Intent intent = new Intent();
				intent.setClass(this, TopicDetailsShow.class);
				// Opens the detail screen in interest-topic mode with history hidden.
				intent.putExtra("FromModel", KeyBean.InterestTopicShow);
				intent.putExtra("showHistory", false);
				this.startActivity(intent);
				this.finish();
			} else {
				Toast.makeText(this, "" + json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 自己发表一个话题 */
	private void createTopic(String topic) {
		String value_url = AppConfig.CREATE_TOPIC + AppConfig.API + "&token="
				+ XCApplication.base_sp.getString(KeyBean.TOKEN);
		Log.i(this.getClass().getName(), AppConfig.CREATE_TOPIC + AppConfig.API);
		RequestParams params = new RequestParams();
		params.put("category_id", this.categoryId);
		params.put("content", topic);
		params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));

		XCHttpAsyn.postAsyn(true, this, value_url, params,
			new XCHttpResponseHandler(null) {
				@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					SendFunTopic.this.resolveCreateTopicResponse(new String(responseBody));
				}
		});
	}

	/** 选择系统推荐进行话题发表 */
	private void quickCreateTopic(int id) {
		int index = 0;
		// Maps the checked button to a listData index; an id outside these three cases keeps 0.
		switch (id) {
		case R.id.send_topic_rb1:
			index = 0;
			break;
		case R.id.send_topic_rb2:
			index = 1;
			break;
		case R.id.send_topic_rb3:
			index = 2;
			break;
		}
		// a choice with no suggestion behind it (fewer were loaded) is no choice
		if (index >= listData.size()) {
			Toast.makeText(this, "请输入会提内容或选择话题", Toast.LENGTH_LONG).show();
			return;
		}
		Topic checkTopic = listData.get(index);
		String value_url = AppConfig.QUICK_CREATE_TOPIC + AppConfig.API + "&token="
				+ XCApplication.base_sp.getString(KeyBean.TOKEN);
		Log.i(this.getClass().getName(), AppConfig.QUICK_CREATE_TOPIC + AppConfig.API);
		RequestParams params = new RequestParams();
		// Only the suggestion id and the token are posted; the category is not sent.
		params.put("id", checkTopic.getId());
		params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));

		XCHttpAsyn.postAsyn(true, this, value_url, params,
			new XCHttpResponseHandler(null) {
				@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					SendFunTopic.this.resolveCreateTopicResponse(new String(responseBody));
				}
		});
	}

	@Override
	public void onNetRefresh() {

	}

	@Override
	public void onZeroClick() {

	}

}
