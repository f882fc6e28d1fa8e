/*
 * Shows one interest topic with its comments in a paged list under a header holding the logged-in
 * user's name and picture, the topic title and the category picture. When the hosting
 * TopicDetailsShow activity supplies a topic info string, onCreateView builds the topic and
 * category from it and onStart goes straight to the comments. Otherwise onStart chains three
 * requests: first category, then that category's first topic, then page 1 of that topic's
 * comments. Comment pages arrive through requestForPage and share the base class's paging state
 * (base_currentPage, base_totalPage, base_all_beans) with the response callback.
 */
package com.fenvozo.parentclub.fragment.baby;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.TopicDetailsShow;
import com.fenvozo.parentclub.adapter.TopicDetailsAdapter;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.listener.UserProfileImageListener;
import com.fenvozo.parentclub.model.Category;
import com.fenvozo.parentclub.model.Topic;
import com.fenvozo.parentclub.model.TopicBean;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.fragment.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 *兴趣爱好话题详细页面 
 */
public class InterestTopicShow extends XCBaseAbsListFragment<ListView>{

	View view;
	
	TopicDetailsShow activity;
	
	View header;
	TextView username;
	ImageView userPic;
	
	TextView title;
	ImageView topicPic;
	
	TopicDetailsAdapter adapter;
	
	Category category;
	Topic topic;
	List<XCJsonBean> listData = new ArrayList<XCJsonBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = init(inflater, R.layout.fragment_topic_detail_show);
		// Inflated with no parent so that initUI can attach it later as a list header.
		header = inflater.inflate(R.layout.topic_detail_show_header, null);
		
		activity = (TopicDetailsShow) getActivity();
		
		String topicInfo = activity.getTopicInfo();
		// The info string must hold at least four fields split by "@,@": topic id, category id,
		// category picture, topic content; e.g. "12@,@3@,@p.jpg@,@Hi" gives topic 12 and category
		// 3. Fewer fields or a non-numeric id throws here.
		if(topicInfo != null && !"".equals(topicInfo)){
			topic = new Topic();
			String[] infos =  topicInfo.split("@,@");
			topic.setId(Long.parseLong(infos[0]));
			topic.setContent(infos[3]);
			
			category = new Category();
			category.setId(Long.parseLong(infos[1]));
			category.setPic(infos[2]);
		}
		
		return view;
	}
	
	/**
	 * Called from onActivityCreated, so the header views exist before onStart or a response
	 * callback writes to title and topicPic.
	 */
	private void initUI(){
		initList(R.id.topic_detail_list_view, 1);
		
		username = (TextView) header.findViewById(R.id.login_user_name);
		userPic = (ImageView) header.findViewById(R.id.login_user_pic);
		
		title = (TextView) header.findViewById(R.id.topic_title);
		topicPic = (ImageView) header.findViewById(R.id.header_topic_pic);
		
		// The header is added before setAdapter, an order older ListView versions require.
		base_abs_listview.addHeaderView(header);
		
		username.setText(XCApplication.base_sp.getString(KeyBean.USER_NAME));
		XCApplication.base_imageloader.displayImage(XCApplication.base_sp.getString(KeyBean.USER_URL), userPic, new UserProfileImageListener());
		
		// Starts on the empty listData; each comment response later hands base_all_beans to the
		// adapter through update.
		adapter = new TopicDetailsAdapter(KeyBean.InterestTopicShow, getActivity(), listData, R.layout.topic_details_item,XCApplication.base_imageloader);
		base_abs_listview.setAdapter(adapter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// A non-null topic here means it was parsed from the activity's info string; otherwise the
		// category, topic and comments requests run in sequence.
		if(topic != null){
			getFunCommentDataFromServer(1);
			title.setText(topic.getContent());
			XCApplication.base_imageloader.displayImage(category.getPic(), topicPic);
		}else{
			readCateFromServer();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page 1 is requested again each time the fragment resumes, whenever a topic is known.
		if(topic != null){
			getFunCommentDataFromServer(1);
		}
	}
	
	private void readCateFromServer(){
		// Token and the stored system date are query parameters; the trailing current-millisecond
		// value makes every URL distinct.
		String url = AppConfig.FUN_TOPIC_T_CATE + AppConfig.API + "&token=" + getToken() + "&time=" + XCApplication.base_sp.getString(KeyBean.SYSTEM_DATE) + "&" + System.currentTimeMillis();
		// Only the token segment is removed before the URL is logged.
		Log.i(getClass().getName(), url.replace("&token=" + getToken(), ""));
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				resolveCategoryResponse(responseInfo.result);
			}
			
			@Override
			public void onFailure(HttpException e, String s) {
				Toast.makeText(getActivity(), "获取类别失败", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	private void resolveCategoryResponse(String result){
		Log.i(getClass().getName(), result);
		
		try {
			JSONObject json = new JSONObject(result);
			int resultCode = json.getInt("code");
			// A code of 0 means success; any other code shows the server's message field.
			if(resultCode == 0){
				JSONArray array = json.getJSONArray("rows");
				// only the first category is used
				for(int i=0; i<array.length(); i++){
					JSONObject o = array.getJSONObject(i);
					category = new Category();
					category.setId(o.getInt("id"));
					category.setName(o.getString("name"));
					category.setPic(o.getString("pic"));
					
					XCApplication.base_imageloader.displayImage(category.getPic(), topicPic);
					break;
				}
				
				// If rows is empty, category keeps its earlier value, null on a first load, so no
				// topic request follows.
				if(category != null){
					getFunTopicFromServer();
				}
				
			}else{
				Toast.makeText(getActivity(), "发送失败:" + json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Bad JSON or a missing key is only printed, and the request chain stops here.
			e.printStackTrace();
		}
	}
	

	private void getFunTopicFromServer(){
		// Asks for the topics of the category chosen in resolveCategoryResponse.
		String url = AppConfig.GET_FUN_TOPIC + AppConfig.API + "&token=" + getToken() + "&time=" + XCApplication.base_sp.getString(KeyBean.SYSTEM_DATE) + "&category_id=" + category.getId() + "&" + System.currentTimeMillis();
		Log.i(getClass().getName(), url.replace("&token=" + getToken(), ""));
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				resolveTopicResponse(responseInfo.result);
			}
			
			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("获取话题列表失败", s+"=="+e.toString());
			}
		});
	}
	
	private void resolveTopicResponse(String result){
		Log.i(getClass().getName(), result);
		try {
			JSONObject json = new JSONObject(result);
			int resultCode = json.getInt("code");
			if(resultCode == 0){
				JSONArray array = json.getJSONArray("rows");
				// only the first topic is used
				for(int i=0; i<array.length(); i++){
					JSONObject o = array.getJSONObject(i);
					
					topic = new Topic();
					topic.setId(o.getInt("id"));
					topic.setUserName(o.getString("userName"));
					topic.setUserPic(o.getString("userPic"));
					topic.setContent(o.getString("content"));
					title.setText(topic.getContent());
					
					// Persists the chosen topic's id in shared preferences under
					// INTEREST_TOPIC_ID.
					XCApplication.base_sp.putLong(KeyBean.INTEREST_TOPIC_ID, topic.getId());
					
					break;
				}
				
				if(topic != null){
					getFunCommentDataFromServer(1);
				}
				
			}else{
				Toast.makeText(getActivity(), "发送失败:" + json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getFunCommentDataFromServer(int page) {
		
		// The page number and token go both into the query string and into the request params.
		String url = AppConfig.GET_FUN_TOPIC_COMMENT + AppConfig.API + "&token=" + getToken() + "&time=" + XCApplication.base_sp.getString(KeyBean.SYSTEM_DATE) + "&topicId=" + topic.getId() + "&page=" + page;
		Log.i(getClass().getName(), url.replace("&token=" + getToken(), ""));
		
		RequestParams params = new RequestParams();
		params.put("page", ""+page);
		params.put("token", XCApplication.base_sp.getString("token"));
		
		XCHttpAsyn.getAsyn( true, getActivity(), url, params, new XCHttpResponseHandler(null) {
					@Override
					public void onSuccess(int code, Header[] headers, byte[] responseBody) {
						// The base handler's onSuccess sets result_boolean and result_bean, so it
						// must run before they are read.
						super.onSuccess(code, headers, responseBody);
						
						if (result_boolean) {
			
							TopicBean bean = new TopicBean();
							
							// When page 1 arrives the accumulated rows are cleared, so a refresh
							// replaces the list; later pages append, e.g. 10 rows on page 1 plus
							// 10 on page 2 give 20 entries.
							if (!isBottom()) {
								
								if (base_currentPage == 1) {
									base_all_beans.clear();
								}
								
								// base_totalPage comes from the response field that TopicBean
								// names as pageCount and bounds later paging.
								base_totalPage = result_bean.getInt(bean.pageCount);
								
								List<XCJsonBean> beans = result_bean.getList(bean.rows);
								base_all_beans.addAll(beans);
								adapter.update(base_all_beans);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();

						// onFinish runs after success and failure alike, so completeRefresh is
						// always called.
						completeRefresh();
					}

				});
	}
	
	private String getToken() {
		return XCApplication.base_sp.getString(KeyBean.TOKEN);
	}

	@Override
	public void requestForPage(int currentPage) {
		getFunCommentDataFromServer(currentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
}
