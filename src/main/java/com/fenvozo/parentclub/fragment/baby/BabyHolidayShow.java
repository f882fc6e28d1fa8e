/*
 * Pages shared holiday posts into a list below a fixed header. The header carries a set title and
 * picture, plus the logged-in user's name and avatar. onCreateView inflates the layout and header,
 * and onActivityCreated wires them to the adapter. onStart and onResume each request page 1, and
 * later pages arrive through requestForPage. Results collect in base_all_beans: a reply for page 1
 * clears it first, and every request ends with completeRefresh.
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

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.adapter.TopicDetailsAdapter;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.listener.UserProfileImageListener;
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

public class BabyHolidayShow extends XCBaseAbsListFragment<ListView> {

    final String LOG_TAG = "BabyHolidayShow";
	View view;
	View header;
	TextView username;
	ImageView userPic;
	TextView title;
	ImageView topicPic;
	TopicDetailsAdapter adapter;
	List<XCJsonBean> listData = new ArrayList<XCJsonBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = init(inflater, R.layout.fragment_topic_detail_show);
		header = inflater.inflate(R.layout.topic_detail_show_header, null);
		return view;
	}
	
	 private void initUI(){
		 initList(R.id.topic_detail_list_view, 1);
		 username = (TextView) header.findViewById(R.id.login_user_name);
		 userPic = (ImageView) header.findViewById(R.id.login_user_pic);
		 title = (TextView) header.findViewById(R.id.topic_title);
		 // The title is a fixed string here; no topic is fetched for this screen.
		 title.setText("小朋友与家长快快来分享!");
		 topicPic = (ImageView) header.findViewById(R.id.header_topic_pic);
		 topicPic.setBackgroundResource(R.drawable.holiday_show_title_image);		
		 // The header is added before setAdapter because older ListView versions require that
		 // order.
		 base_abs_listview.addHeaderView(header);
		 username.setText(XCApplication.base_sp.getString(KeyBean.USER_NAME));
		 XCApplication.base_imageloader.displayImage(XCApplication.base_sp.getString(KeyBean.USER_URL),userPic,new UserProfileImageListener());
		 // The adapter gets the BadyHolidayShow key and starts on the empty listData.
		 adapter = new TopicDetailsAdapter(KeyBean.BadyHolidayShow, getActivity(), listData, R.layout.topic_details_item, XCApplication.base_imageloader);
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
		// onStart and onResume both load page 1, so a fresh start sends two page-1 requests, and
		// each one clears and refills the list.
		readDataFromServer(1);
	 }
    @Override
	public void onResume() {
		super.onResume();
		readDataFromServer(1);
    }
///////////////////////////服务器交互///////////////////////////////////////////////////////////////////////////
    private void readDataFromServer(int page) {
    	// The page is sent both in the URL and as a parameter, and the token is cut out of the
    	// logged copy.
    	String url = AppConfig.KIDDY_SHOW_URL + AppConfig.API +"&token="+getToken()+"&page="+page;
        Log.i(getClass().getName(), url.replace("&token=" + getToken(), ""));
        RequestParams params = new RequestParams();
        params.put("page", "" + page);
        params.put("token", XCApplication.base_sp.getString("token"));
        XCHttpAsyn.getAsyn(true, getActivity(), url, params, new XCHttpResponseHandler(
                null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // result_boolean and result_bean are handler fields, filled by super.onSuccess.
                if (result_boolean) {
                    TopicBean bean = new TopicBean();
                    // If isBottom() is true the reply is ignored.
                    if (!isBottom()) {
                        // Page 1 replaces the list and any other page appends. For example, page 1
                        // clears it, then page 2 adds its rows after page 1's.
                        if (base_currentPage == 1) {
                            base_all_beans.clear();
                        }
                        // pageCount becomes base_totalPage, which drives the base class's paging.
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
                // The refresh is ended in onFinish, so it stops after both success and failure.
                completeRefresh();
            }
        });
    }
    private String getToken(){
    	return XCApplication.base_sp.getString(KeyBean.TOKEN);
    }
	/**
	 * This is the base class's paging hook; it loads the requested page from the same endpoint.
	 */
	@Override
	public void requestForPage(int currentPage) {
		readDataFromServer(currentPage);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
}
