/*
 * Shows the activity_ceping layout and closes the screen when its back image is tapped, with no
 * other interaction.
 */
package com.fenvozo.parentclub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.BaseActivity;

public class CePingActivity extends BaseActivity implements View.OnClickListener {

	ImageView webview_back_img;
	public static String NOTIFY_ID = "notifyId";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ceping);
		super.onCreate(savedInstanceState);

		webview_back_img = (ImageView) findViewById(R.id.webview_back_img);
		webview_back_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back image registers this listener, so the default branch is never reached by
		// the views set up here.
		switch (v.getId()) {
		case R.id.webview_back_img:
			finish();
			break;
		default:
			break;
		}
	}
}
