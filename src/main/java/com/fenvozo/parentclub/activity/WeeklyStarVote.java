/*
 * Shows the children up for this week's star, either past results or the open vote, and lets a
 * parent vote and share the result. onCreate reads the ShowHistory extra, builds the title bar and
 * list, then fetches rows from one of two endpoints. The rows are parsed into the list field the
 * adapter was built around, and notifyDataSetChanged redraws them. A vote posts the child's id
 * and, on success, adds one to that child's local count. Sharing fetches a link and logo URL
 * first, then opens the share sheet.
 */
package com.fenvozo.parentclub.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.fragment.baby.BabyTitleFragmentCommon;
import com.fenvozo.parentclub.model.Children;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.adapter.XCBaseAdapterImage;
import com.sytetix.android.fw.general.adapter.XCViewHolder;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import onekeyshare.OnekeyShare;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklyStarVote extends MyXCBaseActivity {

	final String LOG_TAG="WeeklyStarVote";

	/**
	 * Voting closes at 20:30 by the device clock. Both onStart and each row compare HOUR_OF_DAY
	 * and MINUTE against these values, so 20:29 is still open and 20:30 is closed.
	 */
	static final int END_HOUR=20;
	static final int END_MINS=30;
	
	ListView userListView;
	VoteAdapter adapter;
	
	/**
	 * True selects past results: it picks the history endpoint, hides every row's vote button and
	 * hides the share icon.
	 */
	boolean showHistory=true;
	
	BabyTitleFragmentCommon titleFragmentCommon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set first because addFragment and findViewById below need its title bar
		// container and list.
		this.setContentView(R.layout.activity_weekly_star_vote);
		super.onCreate(savedInstanceState);

		// A missing extra gives true, so a caller must pass false to open the live vote.
		showHistory=this.getIntent().getBooleanExtra("ShowHistory",true);
		
		Log.i(LOG_TAG, "weekly star show history "+showHistory);
		
		titleFragmentCommon = new BabyTitleFragmentCommon();
		
		titleFragmentCommon.setTitleCenter(true, "每周之星");

		titleFragmentCommon.setOnRightClickListener(new BabyTitleFragmentCommon.RightClickListener() {

			@Override
			public void onRightClickListener() {
				requireShareUrl();
				}
		});
		addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		
		initUI();
		readVoteChildrenFromServer();
	}

	@Override
	public void onNetRefresh() {

	}

	@Override
	public void onZeroClick() {

	}

	private void initUI() {
		
		userListView = (ListView) this.findViewById(R.id.weekly_star_vote_listview);
		
		// The adapter holds the same list object that resolveChildrenOfVoteResponse later fills.
		// The field initializer runs before onCreate, so the list is already non-null and empty
		// here.
		adapter = new VoteAdapter(showHistory,this, list, R.layout.weekly_star_vote_item,XCApplication.base_imageloader);
		userListView.setAdapter(adapter);
	}

	@Override
	protected void onStart() {
		
		super.onStart();
		// This runs each time the screen becomes visible, so coming back to it after 20:30 reveals
		// the share icon.
		if(showHistory){
			//历史记录不能分享
			titleFragmentCommon.getRightImageView().setVisibility(View.GONE);
		}
		else{
			//投票结束后才能分享
		Calendar c=Calendar.getInstance();
		c.setTime(new Date());
		int hour=c.get(Calendar.HOUR_OF_DAY);
		int minutes=c.get(Calendar.MINUTE);
		// At 20:45, hour is 20 and minutes 45 >= 30, so the icon is shown; at 21:05 hour > 20 also
		// shows it; at 20:10 it is hidden. At 00:10, hour 0 hides it again.
		if(hour>END_HOUR  || (hour==END_HOUR && minutes>=END_MINS) ){
			titleFragmentCommon.getRightImageView().setVisibility(View.VISIBLE);
			titleFragmentCommon.getRightImageView().setBackgroundResource(R.drawable.share);
		} else {
			titleFragmentCommon.getRightImageView().setVisibility(View.GONE);
			
		}
		
		}
		
	
		
		
	}
	
	private void requireShareUrl(){
		
		// The token and the current time in milliseconds are appended, so each request URL
		// differs. The logged URL below leaves the token out.
		String url = AppConfig.WEEKLY_STAR_SHARE + AppConfig.API + "&token="
				+ XCApplication.base_sp.getString(KeyBean.TOKEN)+"&"+ System.currentTimeMillis();
		Log.i(getClass().getName(), AppConfig.WEEKLY_STAR_SHARE + AppConfig.API);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				resolveShareUrlResponse(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(WeeklyStarVote.this, "网络错误 " + msg, Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	/**
	 * The array is filled in the index order that showShare reads: link, title, text, image.
	 */
	private void share(){
		// shareString: [0] 链接, [1] 标题, [2] 文本, [3] 图片地址
		String[]  shareString=new String[4];
		shareString[0]=linkUrl;
		shareString[1]="家长荟－每周之星评选结果";
		shareString[2]="每逢周五晚:老师提提名 / 宝贝投投票!  爸比妈咪赶紧来围观〜";
		shareString[3]=logoUrl;

		showShare(shareString);
	}
	/**
	 * Both start empty and are overwritten by resolveShareUrlResponse just before share() reads
	 * them.
	 */
	String linkUrl="";
	String logoUrl="";
	private void resolveShareUrlResponse(String result){
		Log.i(getClass().getName(), result);
		
		try {
			JSONObject json=new JSONObject(result);
			int	resultCode = json.getInt("code");
			// Code 0 means success, and both sharelink and logoUrl must be present. A missing key
			// throws, and the catch only prints the trace, so no share sheet and no toast appear.
			if(resultCode==0){
				 linkUrl = json.getString("sharelink");
				logoUrl = json.getString("logoUrl");
				share();
			}
			else {
				Toast.makeText(WeeklyStarVote.this, ""+json.getString("message"), Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}

}
	/**
	 * 读取投票数据
	 */
	private void readVoteChildrenFromServer() {
		
		String url = null;
		String logUrl = null;
		// The two branches differ only in the endpoint. logUrl is the same address without the
		// token and is used only for logging.
		if(showHistory){
			 url = AppConfig.WEEKLY_STAR_HIST+AppConfig.API+"&token="+
					XCApplication.base_sp.getString(KeyBean.TOKEN)+"&"+System.currentTimeMillis();
			 logUrl = AppConfig.WEEKLY_STAR_HIST+AppConfig.API;
		}
		else{
		 url=AppConfig.WEEKLY_STAR_VOTE_CHILDREN+AppConfig.API+"&token="+
		XCApplication.base_sp.getString(KeyBean.TOKEN)+"&"+ System.currentTimeMillis();
		 logUrl = AppConfig.WEEKLY_STAR_VOTE_CHILDREN+AppConfig.API;
		}
		Log.i(getClass().getName(), logUrl);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				resolveChildrenOfVoteResponse(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(WeeklyStarVote.this, "网络错误 " + msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * The adapter rows, the vote callback (through its index) and VoteHolder.getUrl all read this
	 * one list.
	 */
	List<Children> list = new ArrayList<>();
	
	private void resolveChildrenOfVoteResponse(String result){
		Log.i(getClass().getName(), result);
		
		try {
			JSONObject json=new JSONObject(result);
			int	resultCode = json.getInt("code");
			// Rows are appended to whatever the list already holds. Each row needs id, userName,
			// userPic and votes. If a key is missing, the catch ends the loop: rows added so far
			// stay in the list, but notifyDataSetChanged is not called.
			if(resultCode==0){
				JSONArray array=	json.getJSONArray("rows");
				for(int i=0;i<array.length();i++){
					
					Children c=new Children();
					c.setId(array.getJSONObject(i).getInt("id"));
					c.setName(array.getJSONObject(i).getString("userName"));
					c.setPicPath(array.getJSONObject(i).getString("userPic"));
					c.setVotes(array.getJSONObject(i).getInt("votes"));
					list.add(c);
				}
				adapter.notifyDataSetChanged();
			}
			else {
				Toast.makeText(WeeklyStarVote.this, ""+json.getString("message"), Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	private String getToken(){
		return XCApplication.base_sp.getString(KeyBean.TOKEN);
	}
	
	public class VoteAdapter extends XCBaseAdapterImage<Children, VoteAdapter.VoteHolder> {
		/**
		 * Copied from showHistory when the adapter is built, so it fixes the history mode for the
		 * adapter's lifetime.
		 */
		private boolean	isHistory=false;
		public VoteAdapter(boolean isHistory,Context context, List<Children> list, int item_layout_id, ImageLoader imageloader) {
			super(context, list, item_layout_id, imageloader);
			this.isHistory=isHistory;
		}

		@Override
		public VoteHolder yourHolder() {
			
			return new VoteHolder();
		}

		@Override
		public void yourLogic(final Children bean, View convertView,
				VoteHolder holder, final int position) {
			// These are final so the click listener can capture them. index is the row's position
			// in the list, which vote later uses to raise the local count.
			final long id=bean.getId();
			final int index=position;
			
			
			
			holder.name.setText(bean.getName());
			
				Calendar c=Calendar.getInstance();
				c.setTime(new Date());
				int hour=c.get(Calendar.HOUR_OF_DAY);
				int minutes=c.get(Calendar.MINUTE);
				// Each row repeats the 20:30 cutoff from onStart: after it, the vote button is
				// hidden, so a row drawn after the cutoff can no longer vote. The check runs
				// whenever a row is bound, not on a timer. Past results take no votes at all.
				if(isHistory || hour>END_HOUR || (hour==END_HOUR && minutes>=END_MINS) ){
					holder.votePic.setVisibility(View.GONE);
					
				} else {
					holder.votePic.setVisibility(View.VISIBLE);
					holder.votePic.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							vote(id,index);
							
						}
					});
					
				}
				
			// The bar is set to the raw vote count, not a percentage, so the count is measured
			// against the bar's own maximum.
			holder.progressBar.setProgress(bean.getVotes());
		
		}

		/**
		 * Looks up the row's four views and stores them in the holder that yourLogic fills.
		 */
		@Override
		public void yourInitWidget(View convertView, VoteHolder holder,
				int position) {
			holder.name=(TextView) convertView.findViewById(R.id.weekly_star_vote_item_name);
			holder.pic=(ImageView) convertView.findViewById(R.id.weekly_star_vote_item_pic);
			holder.votePic=(ImageView) convertView.findViewById(R.id.weekly_star_vote_item);
			holder.progressBar=(ProgressBar) convertView.findViewById(R.id.weekly_star_vote_item_bar);
		}
		
		/**
		 * The token goes both in the URL and in the POST body, next to the child's id. A non-zero
		 * code shows the server's message. A parse error or an HTTP failure shows the vote-failed
		 * toast and leaves the count unchanged.
		 */
		private void vote(long id,final int index){
			
			String url=AppConfig.WEEKLY_STAR_VOTE+AppConfig.API+"&token="+getToken();
			Log.i(getClass().getName(), AppConfig.WEEKLY_STAR_VOTE+AppConfig.API);
			RequestParams params=new RequestParams();
			params.put("id", id);
			params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));
			XCHttpAsyn.postAsyn(true, WeeklyStarVote.this, url, params, new XCHttpResponseHandler(null){

				@Override
				public void onSuccess(int code, Header[] headers, byte[] data) {
					super.onSuccess(code, headers, data);
					
					String result = new String(data);
					
					try {
						JSONObject json=new JSONObject(result);
						int	resultCode = json.getInt("code");
						if(resultCode==0){
							Toast.makeText(context, "投票成功", Toast.LENGTH_SHORT).show();
							//投票成功，该孩子的票数加一
							Children c=list.get(index);
							// The server total is not fetched again: a child shown with 4 votes
							// shows 5 right after a successful vote.
							c.setVotes(c.getVotes()+1);
							adapter.notifyDataSetChanged();
						}
						else {
							Toast.makeText(context, ""+json.getString("message"), Toast.LENGTH_SHORT).show();
						}
						
					} catch (Exception ex) {
						ex.printStackTrace();
						Toast.makeText(context, "投票失败", Toast.LENGTH_SHORT).show();
					} 
				}

				@Override
				public void onFailure(int code, Header[] headers, byte[] data, Throwable e) {
					super.onFailure(code, headers, data, e);
					Toast.makeText(context, "投票失败", Toast.LENGTH_SHORT).show();
					
				}
				
			});
		
		}

		public class VoteHolder extends XCViewHolder {
			public ImageView pic;
			public TextView name;
			public ImageView votePic;
			
			public ProgressBar progressBar;

			public VoteHolder() {
				this.isHeader = true;
			}

			/**
			 * getImageView and getUrl return arrays matched by index: element 0 is the photo view,
			 * and it receives the picPath of the child at that position.
			 */
			@Override
			public ImageView[] getImageView() {
				return new ImageView[] { pic };
				
			}

			@Override
			public String[] getUrl(int position) {
				Children model = list.get(position);
				return new String[] { model.getPicPath() };
				}

			
		}

		
	}
	
	


    /**
     * Index 0 is used three times, as the title link, the content URL and the site URL. Index 1 is
     * the title, 2 the text and 3 the image address. The SDK is initialised on every call, before
     * the share builder is made.
     */
    private void showShare(String[] shareString) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, "家长荟");
        // title标题
        oks.setTitle(shareString[1]);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareString[0]);
        // text是分享文本
        oks.setText(shareString[2]);
        // imageUrl是图片的网络地址
        oks.setImageUrl(shareString[3]);
        // url是分享内容的链接
        oks.setUrl(shareString[0]);
        // site是分享此内容的网站名称
        oks.setSite("家长荟");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareString[0]);
        // 启动分享GUI
        oks.show(this);
    }
	
	
	
}
