/*
 * Lists past fun topics page by page. Each row shows the topic content, the date part of
 * createTime, the sender's name and an avatar. Tapping a row opens TopicDetailsShow with a history
 * flag and the row's fields packed into one string. Page 1 is requested in onCreateView, before
 * onActivityCreated builds the adapter that the reply updates. Replies collect in base_all_beans.
 * An empty first page shows a toast worded for parents or others, then leaves through myFinish.
 */
package com.fenvozo.parentclub.fragment.baby;

import android.content.Context;
import android.content.Intent;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.TopicDetailsShow;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.model.TopicBean;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.adapter.XCBaseAdapterImage;
import com.sytetix.android.fw.general.adapter.XCViewHolder;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.fragment.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class InterestTopicHistoryShow extends XCBaseAbsListFragment<ListView> {
	
	View view;
	TopicHistoryAdapter adapter;
	List<XCJsonBean> listData = new ArrayList<XCJsonBean>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = init(inflater, R.layout.fragment_topic_detail_show);
		// The first page is requested here, before initUI has created the adapter that the
		// callback calls.
		getFunHistoryDataFromServer(1);
		return view;
	}

	private void initUI() {
		// initList must run before base_abs_listview is used for setAdapter.
		initList(R.id.topic_detail_list_view, 1);
		adapter = new TopicHistoryAdapter(getActivity(), listData, R.layout.interest_topic_history_item, XCApplication.base_imageloader);
		base_abs_listview.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}
	/**
	 * The adapter fills TopicHistoryHolder objects through the yourHolder, yourInitWidget and
	 * yourLogic hooks of XCBaseAdapterImage.
	 */
	public class TopicHistoryAdapter extends XCBaseAdapterImage<XCJsonBean, TopicHistoryAdapter.TopicHistoryHolder>{

		public TopicHistoryAdapter(Context context, List<XCJsonBean> list,
				int item_layout_id, ImageLoader imageloader) {
			super(context, list, item_layout_id, imageloader);
		}

		@Override
		public TopicHistoryHolder yourHolder() {
			return new TopicHistoryHolder();
		}

		@Override
		public void yourLogic(XCJsonBean bean, View convertView,
				TopicHistoryHolder holder, final int position) {
			holder.title.setText(bean.getString("content"));
			String temp = bean.getString("createTime");
			// Only the part before the first space is shown: a createTime of the form "<date>
			// <time>" shows "<date>", and a value with no space is shown whole.
			temp = temp.split(" ")[0];
			holder.date.setText(temp);
			holder.sender.setText(bean.getString("userName"));
			// The listener captures the final position, so each tap reads the row it was bound to
			// from the adapter's list.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), TopicDetailsShow.class);
					intent.putExtra("FromModel", KeyBean.InterestTopicShow);
					intent.putExtra("showHistory", true);
					// The four fields are joined with "@,@" in the order id, categoryId,
					// categoryPic, content. For example, id 7, category "3", pic "p.png" and
					// content "hi" give "7@,@3@,@p.png@,@hi", and the receiver must split them in
					// the same order.
					String topicInfo = "";
					topicInfo += list.get(position).getInt("id");
					topicInfo += "@,@";
					topicInfo += list.get(position).getString("categoryId");
					topicInfo += "@,@";
					topicInfo += list.get(position).getString("categoryPic");
					topicInfo += "@,@";
					topicInfo += list.get(position).getString("content");
					intent.putExtra("topicInfo", topicInfo);
					startActivity(intent);
				}
			});
		}

		@Override
		public void yourInitWidget(View convertView, TopicHistoryHolder holder,
				int position) {
			holder.title = (TextView) convertView.findViewById(R.id.topic_item_name);
			holder.date = (TextView) convertView.findViewById(R.id.topic_item_date);
			holder.pic = (ImageView) convertView.findViewById(R.id.topic_item_pic);
			holder.sender = (TextView) convertView.findViewById(R.id.topic_item_send_name);
		}
		public class TopicHistoryHolder extends XCViewHolder{
			public TextView title;
			public TextView date;
			public ImageView pic;
			public TextView sender;
			
			public TopicHistoryHolder(){
				this.isHeader=true;
			}
			@Override
			public String[] getUrl(int position) {
				return new String[]{
						list.get(position).getString("userPic")
				};
			}

			@Override
			public ImageView[] getImageView() {
				return new ImageView[]{pic};
			}
			
		}
		
	}
    
	private void getFunHistoryDataFromServer(int page) {
    	String url = AppConfig.GET_FUN_TOPIC_LIST + AppConfig.API + "&token="+getToken()+"&page="+page;
        Log.i(getClass().getName(), url.replace("&token=" + getToken(), ""));
        RequestParams params = new RequestParams();
        params.put("page", "" + page);
        params.put("token", XCApplication.base_sp.getString("token"));
        XCHttpAsyn.getAsyn(true, getActivity(), url, params, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    TopicBean bean = new TopicBean();
                    if (!isBottom()) {
                        // The rows are read before the page check so that an empty first page can
                        // be detected.
                        List<XCJsonBean> beans = result_bean.getList(bean.rows);
                        if (base_currentPage == 1) {
                        	base_all_beans.clear();
                        	// An empty page 1 ends the screen: the toast wording depends on
                        	// IS_PARENT, then myFinish runs and the method returns before
                        	// totalPage or the adapter are touched.
                        	if(beans.size() == 0){
                        		String temp = "";
                        		if(XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT)){
                        			temp = "当前没有历史话题，请周一至周三来参与";
                        		}else{
                        			temp = "当前没有历史话题，请周一至周三来发布";
                        		}
                        		XCApplication.base_log.longToast(temp);
                            	myFinish();
                            	return;
                        	}
                        }
                        // pageCount becomes base_totalPage for the base class's paging, and rows
                        // are appended to whatever earlier pages loaded.
                        base_totalPage = result_bean.getInt(bean.pageCount);
                        base_all_beans.addAll(beans);
                        adapter.update(base_all_beans);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // completeRefresh runs in onFinish, so the refresh ends after success, failure or
                // the empty-page return.
                completeRefresh();
            }
        });
    }
	/**
	 * onStart and onResume only call super, so unlike the other screens this one does not reload
	 * when it returns to view.
	 */
	@Override
	public void onStart() {
        super.onStart();
    }
    @Override
	public void onResume() {
		super.onResume();
    }
    private String getToken(){
    	return XCApplication.base_sp.getString(KeyBean.TOKEN);
    }
	/**
	 * This is the base class's paging hook; pages after the first append, and a later empty page
	 * only stops adding rows.
	 */
	@Override
	public void requestForPage(int currentPage) {
		getFunHistoryDataFromServer(currentPage);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
