/*
 * Shows one class notice. onCreate reads the notice id from the launching intent, sets up the
 * title and an image grid, and calls requestData. A successful response fills the title, renders
 * the HTML content, hands the picture list to NotifyDetailsAdapter and only then shows the content
 * layout. onNetRefresh repeats the request.
 */
package com.fenvozo.parentclub.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCJsonBean;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;
import com.sytetix.android.fw.general.view.XCImageView;

import java.util.List;

import org.apache.http.Header;

public class SINKI_NotifyDetailsActivity extends MyXCBaseActivity {
	//====通告详情
	private TextView notify_details_content, notify_details_title;
	private GridView notify_details_gv;
	private NotifyDetailsAdapter notifyDetailsAdapter;
	// ====传入的通知id
	private String notifyId;
	/**
	 * Intent extra key that callers use to pass the notice id. Without it, notifyId stays null.
	 */
	public static String NOTIFY_ID = "notifyId";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sinki_jzh_l_activity_notify_details);
		super.onCreate(savedInstanceState);
		checkLogin = true;
		// ====接收传入的通知id
		notifyId = getIntent().getStringExtra(NOTIFY_ID);

		XCTitleFragmentCommon titleFragmentCommon = new XCTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true, "班务详情");
		addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);

		notify_details_gv = (GridView) getViewById(R.id.notify_details_gv);
		notify_details_title = (TextView) getViewById(R.id.notify_details_title);
		notify_details_content = (TextView) getViewById(R.id.notify_details_content);
		notifyDetailsAdapter = new NotifyDetailsAdapter();
		notify_details_gv.setAdapter(notifyDetailsAdapter);
		showTitleLayout(true);
		requestData();

	}

	private void requestData() {
		RequestParams params = new RequestParams();
		// 通知id
		params.put("id", notifyId);
		// Authenticates with the value stored under "token" in shared preferences.
		params.put("token", XCApplication.base_sp.getString("token"));
		XCHttpAsyn.getAsyn(true, this, AppConfig.NOTIFY_DETAILS_API + AppConfig.API, params,
				new XCHttpResponseHandler(null) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						super.onSuccess(statusCode, headers, response);
						// The content layout is shown only when the result flag is true, so a
						// failed response leaves it hidden until onNetRefresh asks again.
						if (result_boolean) {
							notify_details_title.setText(result_bean
									.getString("title"));
							notify_details_content.setText(Html
									.fromHtml(result_bean
											.getString("content")));
							// update only swaps the list reference, and notifyDataSetChanged is
							// what makes the grid redraw with the new list.
							notifyDetailsAdapter.update(result_bean
									.getList("pics"));
							notifyDetailsAdapter.notifyDataSetChanged();
							showContentLayout();
						}
					}

				});
	}

	@Override
	public void onZeroClick() {

	}

	@Override
	public void onNetRefresh() {
		requestData();
	}

	// ==========自定义的NotifyDetailsAdapter
	class NotifyDetailsAdapter extends BaseAdapter {
		/**
		 * Stays null until the first successful response, and getCount treats null as an empty
		 * grid.
		 */
		List<XCJsonBean> jsonBeansList;

		public void update(List<XCJsonBean> jsonBeansList) {
			this.jsonBeansList = jsonBeansList;
		}

		@Override
		public int getCount() {
			return jsonBeansList != null ? jsonBeansList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new item view rather than using convertView, then loads the
			// "url" of the bean at that position into its image.
			View view = getLayoutInflater().inflate(
					R.layout.sinki_jzh_l_activity_notify_details_item, null);
			XCImageView img = (XCImageView) view
					.findViewById(R.id.notify_details_gv_iv);
			XCApplication.base_imageloader.displayImage(jsonBeansList
					.get(position).getString("url"), img);
			return view;
		}

	}

}
