/*
 * Fetches topic categories from the server and shows them as tiles in a grid that the user picks
 * from. onCreate builds the title bar and an empty grid, then starts a GET request. The response
 * is parsed into the shared listData, which CategoryAdapter reads, and notifyDataSetChanged
 * redraws the grid. A placeholder tile is inserted at index 4 and cannot be chosen. Tapping any
 * other tile opens SendFunTopic with that category's id and picture, then finishes this screen.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.fragment.baby.BabyTitleFragmentCommon;
import com.fenvozo.parentclub.model.Category;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFunTopicCategory extends MyXCBaseActivity {

	private BabyTitleFragmentCommon titleFragmentCommon;

	GridView gridView;
	CategoryAdapter adapter;
	List<Category> listData = new ArrayList<Category>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_get_fun_topic_cate);
		super.onCreate(savedInstanceState);
		initUI();
		// The request starts after initUI so that the adapter already exists when the response
		// arrives and calls notifyDataSetChanged.
		getCategoryFromServer();
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		titleFragmentCommon.setRightVisibility(false);
	}

	private void initUI() {
		titleFragmentCommon = new BabyTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true, "趣味话题");
				
		addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		
		gridView = (GridView)findViewById(R.id.get_cate_gv);
		adapter = new CategoryAdapter();
		gridView.setAdapter(adapter);
		
	}

	
	private void getCategoryFromServer() {
        // The trailing millisecond timestamp makes each request URL different, for example
        // "...&token=abc&1700000000000".
        String url = AppConfig.GET_FUN_TOPIC_CATE + AppConfig.API + "&token="
                + XCApplication.base_sp.getString(KeyBean.TOKEN) + "&" + System.currentTimeMillis();
        // This logs only the endpoint constant, so the token in the full URL is not written to the
        // log.
        Log.i(getClass().getName(), AppConfig.GET_FUN_TOPIC_CATE);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resolveCategoryResponse(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the error is only logged, and the grid stays empty with no message
                // shown to the user.
                Log.e("获取话题列表失败", s + "==" + e.toString());
            }
        });
    }

	private void resolveCategoryResponse(String result) {
		Log.i(getClass().getName(), result);
        try {
            JSONObject json = new JSONObject(result);
            // Code 0 means the rows are present. Any other code shows the server's message, and a
            // missing field or bad JSON falls through to the catch block's generic toast.
            int resultCode = json.getInt("code");
            if (resultCode == 0) {
            	

                JSONArray array = json.getJSONArray("rows");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Category category =  new Category();
                    category.setId(o.getInt("id"));
                    category.setName(o.getString("name"));
                    category.setPic(o.getString("pic"));
                    // Each known category name gets a local drawable. Any other name keeps
                    // whatever logo a new Category holds.
                    if (category.getName().equals("语言")) {
                    	category.setLogo(R.drawable.yuyan);
                    } else if (category.getName().equals("数学")){
                    	category.setLogo(R.drawable.shuxue);
                    } else if (category.getName().equals("记忆力")) {
                    	category.setLogo(R.drawable.jiyili);
                    } else if (category.getName().equals("绘画")){
                    	category.setLogo(R.drawable.huihua);
                    } else if (category.getName().equals("艺术")) {
                    	category.setLogo(R.drawable.yishu);
                    } else if (category.getName().equals("体能")){
                    	category.setLogo(R.drawable.tineng);
                    } else if (category.getName().equals("创造力")) {
                    	category.setLogo(R.drawable.chuangzhaoli);
                    } else if (category.getName().equals("劳作")){
                    	category.setLogo(R.drawable.laozuo);
                    }
                    // a non-selectable placeholder tile fills the fifth grid slot
                    if(i==4)
                    {
                    	// The placeholder is added before the fifth server row, so it lands at
                    	// index 4. With 6 rows, listData becomes r0, r1, r2, r3, placeholder, r4,
                    	// r5. If there are fewer than 5 rows, no placeholder is added.
                    	Category c=new Category();
                    	c.setLogo(R.drawable.fun_no);
                    	listData.add(c);
                    }
                    listData.add(category);
                }
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "发送失败:" + json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "获取类别失败", Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Caches the three subviews of one fun_category_item view, so findViewById runs only when a
	 * new view is inflated, not when a view is reused.
	 */
	class CategoryHolder {
        public TextView name;
        public LinearLayout layout;
        public ImageView logo;
    }

    class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Category getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The placeholder Category has no id set from the server.
            return listData.get(position).getId();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CategoryHolder holder;
            // Recycled views reuse the holder stored in their tag, so inflation happens only for
            // views the grid has never created.
            if (convertView == null) {
                holder = new CategoryHolder();
                convertView = getLayoutInflater().inflate(R.layout.fun_category_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.category_item_name);
                holder.layout = (LinearLayout)convertView.findViewById(R.id.category_item_name_layout);
                holder.logo = (ImageView)convertView.findViewById(R.id.category_item_logo);
                convertView.setTag(holder);
            } else {
                holder = (CategoryHolder) convertView.getTag();
            }
            holder.name.setText(listData.get(position).getName());
            holder.logo.setBackgroundResource(listData.get(position).getLogo());
            // The listener is set again on every bind so it captures this call's position; a
            // recycled view would otherwise keep the position it was first bound to.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Index 4 is where the placeholder was inserted, so this check and the
                	// insertion in resolveCategoryResponse must stay in step.
                	if(position !=4)
                	{
	                	Intent intent = new Intent();
	                	intent.setClass(GetFunTopicCategory.this, SendFunTopic.class);
	                	// The id is sent as a String, so SendFunTopic has to read it as a string
	                	// extra.
	                	intent.putExtra("categoryId", String.valueOf(listData.get(position).getId()));
	                	intent.putExtra("categoryPic", listData.get(position).getPic());
	                	startActivity(intent);
	                	// Finishing here means going back from SendFunTopic skips this picker.
	                	finish();
                	}
                	else
                	{
                		XCApplication.base_log.shortToast("请选择趣味话题分类");
                	}
                }
            });
            return convertView;
        }
    }

	/**
	 * These base-class callbacks are left empty, so neither a network refresh nor a zero click
	 * fetches the categories again.
	 */
	@Override
	public void onNetRefresh() {

	}

	@Override
	public void onZeroClick() {

	}

	
}
