/*
 * Hosts one of three topic content fragments, chosen by the FromModel launch extra, under a title
 * bar whose right button lets the user add a photo. That button opens a bottom popup whose choices
 * call into either the camera fragment or the local album fragment. Whichever returns a file
 * passes its absolute path, together with FromModel, on to SendContentMedia. The launch extras are
 * kept in fields and exposed through public getters.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.fragment.baby.BabyGuessShow;
import com.fenvozo.parentclub.fragment.baby.BabyHolidayShow;
import com.fenvozo.parentclub.fragment.baby.BabyTitleFragmentCommon;
import com.fenvozo.parentclub.fragment.baby.InterestTopicShow;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.view.PhotoPopupWindow;
import com.sytetix.android.fw.general.fragment.XCCameraPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCLocalPhotoFragment;

import java.io.File;

public class TopicDetailsShow extends MyXCBaseActivity implements PhotoPopupWindow.onPhotoPopupItemClickListener,XCLocalPhotoFragment.OnLocalSelectedFileListener,
									XCCameraPhotoFragment.OnCaremaSelectedFileListener{
	
	private XCCameraPhotoFragment cameraPhotoFragment;
	private XCLocalPhotoFragment photoFragment;
	private BabyTitleFragmentCommon titleFragmentCommon;
	
	private PhotoPopupWindow pop;
	
	String fromModel="";
	boolean showHistory = false;
	
	String topicInfo ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		checkLogin=true;
		String title="";
		fromModel = getIntent().getStringExtra("FromModel");
		topicInfo = getIntent().getStringExtra("topicInfo");
		showHistory=getIntent().getBooleanExtra("showHistory", false);
		setContentView(R.layout.activity_topic_details_show);
		super.onCreate(savedInstanceState);
		// Each KeyBean constant pairs a title with a fragment placed in the content container; a
		// value matching none of them leaves the content empty and the title blank.
		if(fromModel.equals(KeyBean.BadyHolidayShow)){
			title="欢乐谷";
			showFragmentByClass(BabyHolidayShow.class, R.id.xc_id_model_content);
		}
		else if(fromModel.equals(KeyBean.InterestTopicShow)){
			title="趣味话题";
			showFragmentByClass(InterestTopicShow.class, R.id.xc_id_model_content);
		}else if(fromModel.equals(KeyBean.BadyGuessShow)){
			title="童心大猜想";
			showFragmentByClass(BabyGuessShow.class, R.id.xc_id_model_content);
		}
		// The camera and album fragments get their own containers; the popup callbacks below call
		// into these instances, and their file listeners are registered at the end of onCreate.
		cameraPhotoFragment = new XCCameraPhotoFragment();
		photoFragment = new XCLocalPhotoFragment();
		addFragment(R.id.parent_camare, cameraPhotoFragment);
		addFragment(R.id.parent_local_album, photoFragment);
		titleFragmentCommon = new BabyTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true, title);
		titleFragmentCommon.setOnRightClickListener(new BabyTitleFragmentCommon.RightClickListener() {		
			@Override
			public void onRightClickListener() {
				showGetPicDialog();				
			}
		});
		addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		showContentLayout();
		showTitleLayout(true);
		
		pop = new PhotoPopupWindow(this,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pop.setOnPhotoPopupItemClickListener(this);
		photoFragment.setOnLocalSelectedFileListener(this);
		cameraPhotoFragment.setOnCaremaSelectedFileListener(this);
		
	}
    @Override
	protected void onStart() {
		super.onStart();
    	// In history mode the right photo button is hidden, so the popup cannot be opened;
    	// otherwise the button is made visible on every start.
    	if(showHistory){
    		titleFragmentCommon.getRightImageView().setVisibility(View.GONE);
    	}
    	else{
    		titleFragmentCommon.getRightImageView().setVisibility(View.VISIBLE);
    	}
	}
	public String getFromModel() {
		return fromModel;
	}
	public boolean isShowHistory() {
		return showHistory;
	}
	public String getTopicInfo() {
		return topicInfo;
	}
	/**
	 * Shows the popup at the bottom of the root view, reached through the title text view, full
	 * width and wrapping its content height.
	 */
	private void showGetPicDialog(){	 
		pop.showAtLocation(titleFragmentCommon.getXc_id_titlebar_center_textview().getRootView(), Gravity.BOTTOM, 0, 0);	
	 }
	
	
	@Override
	public void onNetRefresh() {
		
	}

	@Override
	public void onZeroClick() {

	}

	@Override
	public void onPhotoUpload() {
		cameraPhotoFragment.getTakePhoto();		
	}

	@Override
	public void onLocalAlbum() {
		photoFragment.getLocalPhoto();		
	}

	@Override
	public void onCancel() {
		pop.dismiss();		
	}

	/**
	 * Camera and album results take the same route: the absolute file path is forwarded to
	 * SendContentMedia.
	 */
	@Override
	public void onCaremaSelectedFile(File file) {
		String filePath=	 file.getAbsolutePath();
		startSendMediaActivity(filePath);
		
		
	}

	@Override
	public void onLocalSelectedFile(File file) {
		String filePath=	file.getAbsolutePath();
		startSendMediaActivity(filePath);				
	}
	
	/**
	 * Passes FromModel along, so the media screen receives the same source constant this screen
	 * was opened with.
	 */
	private void startSendMediaActivity(String filePath) {
		Intent intent = new Intent();
		intent.setClass(this,SendContentMedia.class);
		intent.putExtra("FromModel", fromModel);
		intent.putExtra("filePath",  filePath);
		intent.putExtra("", "");
		startActivity(intent);
	}    
}
