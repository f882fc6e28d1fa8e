/*
 * Shows the current guess question in a list header and pages its comments into the list below it.
 * onCreateView inflates the layout and header, and onActivityCreated wires them to the adapter.
 * onStart then fetches the topic, and resolveTopicResponse stores the first row in the topic field
 * and asks for comment page 1. The topic field is the state shared by these steps: comment
 * requests need its id, and while it is null they only end the refresh. Comments collect in the
 * base class's base_all_beans, which page 1 replaces and later pages extend.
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
import com.fenvozo.parentclub.adapter.TopicDetailsAdapter;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.listener.UserProfileImageListener;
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

public class BabyGuessShow extends XCBaseAbsListFragment<ListView> {

	View view;
	View header;
	TextView username;
	ImageView userPic;
	TextView title;
	ImageView topicPic;
	Topic topic;
	TopicDetailsAdapter adapter;
	List<XCJsonBean> listData = new ArrayList<XCJsonBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = init(inflater, R.layout.fragment_topic_detail_show);
		// The header is inflated with no parent so that initUI can attach it to the list as a
		// header view; it must exist before onActivityCreated calls initUI.
		header = inflater.inflate(R.layout.topic_detail_show_header, null);
		return view;
	}
	 /**
	  * On older Android versions ListView needs header views added before setAdapter, so
	  * addHeaderView comes before the adapter is set.
	  */
	 private void initUI(){
		 initList(R.id.topic_detail_list_view, 1);
		 username = (TextView) header.findViewById(R.id.login_user_name);
		 userPic = (ImageView) header.findViewById(R.id.login_user_pic);
		 title = (TextView) header.findViewById(R.id.topic_title);
		 topicPic = (ImageView) header.findViewById(R.id.header_topic_pic);
		 topicPic.setBackgroundResource(R.drawable.kiddy_big_guess);		
		 base_abs_listview.addHeaderView(header);
		 username.setText(XCApplication.base_sp.getString(KeyBean.USER_NAME));
		 XCApplication.base_imageloader.displayImage(XCApplication.base_sp.getString(KeyBean.USER_URL),userPic,new UserProfileImageListener());
		 // The adapter starts on the empty listData and is later handed base_all_beans through
		 // update.
		 adapter = new TopicDetailsAdapter(KeyBean.BadyGuessShow, getActivity(), listData, R.layout.topic_details_item, XCApplication.base_imageloader);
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
		// The topic is fetched again each time the fragment starts, and a successful reply reloads
		// comment page 1.
		readTopicFromServer();
	 }
    @Override
	public void onResume() {
		super.onResume();
		// On the first start the topic request is still in flight, so topic is null here and the
		// comments come from resolveTopicResponse instead; on later resumes page 1 is reloaded
		// directly.
		if(topic != null){
			readCommentFromServer(1);
		}
    }
///////////////////////////服务器交互///////////////////////////////////////////////////////////////////////////
    
    //读取话题.
    private void readTopicFromServer(){
    	// The trailing millisecond timestamp makes each topic URL distinct.
    	String url = AppConfig.GET_WONDER_TOPIC + AppConfig.API + "&token="+getToken() +"&"+System.currentTimeMillis();
    	// The token is cut out of the URL before logging.
    	Log.i(getClass().getName(), url.replace("&token=" + getToken(), ""));
    	HttpUtils http = new HttpUtils();
    	http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				resolveTopicResponse(responseInfo.result);
			}
			@Override
			public void onFailure(HttpException e, String msg) {
				// A failed topic request is only logged; topic keeps its earlier value and no
				// comment request follows.
				Log.e("获取话题列表失败", msg+"=="+e.toString());
			}
		});
    }
    /**
     * Code 0 means success; only the first row of "rows" is used because the loop breaks after it.
     */
    private void resolveTopicResponse(String result){
    	Log.i(getClass().getName(), result);
    	try {
    		JSONObject json = new JSONObject(result);
			int resultCode = json.getInt("code");
			if(resultCode == 0){
				JSONArray array = json.getJSONArray("rows");
				for(int i=0;i<array.length();i++){
					JSONObject row = array.getJSONObject(i);
					topic = new Topic();
					topic.setId(row.getInt("id"));
					topic.setTitle(row.getString("title"));
					topic.setCreateTime(row.getString("createTime"));
					title.setText(topic.getTitle());
			    	// The id is saved in shared preferences as a long under GUESS_TOPIC_ID.
			    	XCApplication.base_sp.putLong(KeyBean.GUESS_TOPIC_ID, topic.getId());
					break;
				}
				// This runs even when "rows" was empty; without a topic readCommentFromServer only
				// ends the refresh.
				readCommentFromServer(1);
			}else{
				// For any non-zero code the server's "message" is shown as a toast, and no
				// comments are requested.
				Toast.makeText(getActivity(), ""+json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private void readCommentFromServer(int page) {
    	if (topic == null) { // no question yet (still loading, or none this week): nothing to list
    		completeRefresh();
    		return;
    	}
    	// The page number goes both into the URL and into the request parameters.
    	String url = AppConfig.GET_WONDER_COMMENT + AppConfig.API +"&token="+getToken()+"&topicId="+topic.getId()+"&page="+page;
        Log.i(getClass().getName(), url.replace("&token=" + getToken(), ""));
        RequestParams params = new RequestParams();
        params.put("page", "" + page);
        // The parameter token is read under the literal key "token", while the URL uses
        // getToken().
        params.put("token", XCApplication.base_sp.getString("token"));
        XCHttpAsyn.getAsyn(true, getActivity(), url, params, new XCHttpResponseHandler(
                null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // result_boolean and result_bean are handler fields, read only after
                // super.onSuccess has run.
                if (result_boolean) {
                    TopicBean bean = new TopicBean();
                    // When isBottom() returns true the reply is dropped and the list is not
                    // changed.
                    if (!isBottom()) {
                        // Page 1 replaces the list and later pages append to it. For example, a
                        // refresh clears and refills the list, then page 2 adds its rows after
                        // those.
                        if (base_currentPage == 1) {
                            base_all_beans.clear();
                        }
                        // pageCount from the reply becomes base_totalPage, which the base class
                        // uses for paging.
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
                // completeRefresh runs in onFinish, so the refresh indicator stops whether the
                // request succeeded or failed.
                completeRefresh();
            }
        });
    }
    private String getToken(){
    	return XCApplication.base_sp.getString(KeyBean.TOKEN);
    }
	/**
	 * This is the base class's paging hook; each page re-reads topic.getId().
	 */
	@Override
	public void requestForPage(int currentPage) {
		// Paging asks for comments, which needs the topic; without one the refresh just ends.
		readCommentFromServer(currentPage);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
