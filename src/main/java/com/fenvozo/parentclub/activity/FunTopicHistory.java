/*
 * Shows a screen with a centred title bar reading "趣味话题" and puts the InterestTopicHistoryShow
 * fragment into the content container. onCreate sets the layout, calls initUI to build and attach
 * the title fragment, and then shows the content fragment. onStart later hides the title bar's
 * right control, which needs the title fragment that onCreate has already created.
 */
package com.fenvozo.parentclub.activity;

import android.os.Bundle;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.fragment.baby.BabyTitleFragmentCommon;
import com.fenvozo.parentclub.fragment.baby.InterestTopicHistoryShow;
import com.fenvozo.parentclub.model.Topic;

import java.util.ArrayList;
import java.util.List;

public class FunTopicHistory extends MyXCBaseActivity {

	private BabyTitleFragmentCommon titleFragmentCommon;

	List<Topic> listData = new ArrayList<Topic>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_topic_details_show);
		super.onCreate(savedInstanceState);
		initUI();
		showFragmentByClass(InterestTopicHistoryShow.class,R.id.xc_id_model_content);
		
	}

	private void initUI() {
		titleFragmentCommon = new BabyTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true, "趣味话题");
				
		addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every start, not just the first, so the right control stays hidden when the
		// user comes back to this screen.
		titleFragmentCommon.setRightVisibility(false);
	}


	/**
	 * Both base-class callbacks are left empty, so a network refresh or zero click does nothing on
	 * this screen.
	 */
	@Override
	public void onNetRefresh() {

	}

	@Override
	public void onZeroClick() {

	}

	
}
