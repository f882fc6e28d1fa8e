/*
 * Shows one picture full screen: the image address comes from the "url" extra and is loaded into
 * the view by the shared image loader with the common display options.
 */
package com.fenvozo.parentclub.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;

public class XC_ShowPictureActivity extends MyXCBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.xc_jzh_l_activity_show_picture);
		super.onCreate(savedInstanceState);
		this.checkLogin = true;
		ImageView imageview = (ImageView) getViewById(R.id.show_pic_imageview);
		String url = getIntent().getStringExtra("url");
		XCApplication.base_imageloader.displayImage(url, imageview,XCImageLoaderHelper.getDisplayImageOptions());
		
		
	}

	/**
	 * The content layout is shown at once because the page needs no data request of its own; the
	 * image loads into it afterwards.
	 */
	@Override
	public void showPage() {
		this.showContentLayout();
	
	}
	@Override
	public void onNetRefresh() {

	}

	@Override
	public void onZeroClick() {

	}
	
	

}
