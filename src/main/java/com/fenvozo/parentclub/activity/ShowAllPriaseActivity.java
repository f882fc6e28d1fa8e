/*
 * Lists the users who liked an item, built wholly from the comma-separated LikePics and LikeNames
 * extras, without any network request. onCreate binds an empty list to the ListView in initData,
 * sets up the title bar, and then showLikesUser fills the list and refreshes the adapter, so
 * initData must run before showLikesUser.
 */
package com.fenvozo.parentclub.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.adapter.ShowAllPriaseAdapter;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.fragment.baby.BabyTitleFragmentCommon;
import com.fenvozo.parentclub.model.Likes;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.List;

public class ShowAllPriaseActivity extends MyXCBaseActivity{
	final String LOG_TAG = "ShowAllPriaseActivity";
	/** 标题栏 */
	private BabyTitleFragmentCommon titleFragmentCommon;
	
	private ShowAllPriaseAdapter adapter;
	private ListView allPriaseLisView;
	List<Likes> list = new ArrayList<Likes>();
	/**
	 * Parallel comma-separated lists: position i in each one describes the same liker.
	 */
	String ids = "",pics = "",names = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.show_all_priase);
		super.onCreate(savedInstanceState);
		this.checkLogin = true;
		ids = this.getIntent().getStringExtra("LikeIds");
		pics = this.getIntent().getStringExtra("LikePics");
		names = this.getIntent().getStringExtra("LikeNames");
		this.initData();
		titleFragmentCommon = new BabyTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true, "已赞的人");
		this.addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		this.showContentLayout();
		this.showTitleLayout(true);
		this.showLikesUser();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The title bar's right control is hidden on every start.
		titleFragmentCommon.setRightVisibility(false);
	}

	@Override
	public void onNetRefresh() {}

	@Override
	public void onZeroClick() {}
	
	private void initData() {
		allPriaseLisView = (ListView) this.findViewById(R.id.show_all_priase_listview);
		// The adapter holds the same list object that showLikesUser fills later.
		adapter = new ShowAllPriaseAdapter(this,list, R.layout.show_all_priase_item,XCApplication.base_imageloader);
		allPriaseLisView.setAdapter(adapter);
	}

	private void showLikesUser() {
		// split drops trailing empty parts, so the names give the count; the pictures keep theirs
		// (-1), as a liker without a picture sends an empty one. "a,,b," gives ["a", "", "b", ""].
		String[] ps = pics.split(",", -1);
		String[] ns = names.split(",");
		Log.i(LOG_TAG, pics+"  " + ps.length);
		// Pairs ps[i] with ns[i] and skips empty names; names "a,,b" give two rows, a and b.
		for (int i = 0; i < ns.length; i++) {
			if(!"".equals(ns[i])){
				list.add(new Likes(ps[i], ns[i]));
			}
		}
		// Rows were added after the adapter was bound, so it must be told to redraw.
		adapter.notifyDataSetChanged();
	}
}
