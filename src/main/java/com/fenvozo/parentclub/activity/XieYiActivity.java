/*
 * Shows the agreement text under a title bar. The text is read from the asset xieyi.txt into one
 * string and set on a TextView once, during onCreate.
 */
package com.fenvozo.parentclub.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvozo.parentclub.R;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 *用于呈现协议
 *
 */
public class XieYiActivity extends XCBaseActivity {

	private XCTitleFragmentCommon titleFragmentCommon;
	private TextView xieyicontent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.xieyi);
		super.onCreate(savedInstanceState);
		
		titleFragmentCommon = new XCTitleFragmentCommon();
		titleFragmentCommon.setTitleCenter(true, "协议");
		this.addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		
		
		initView();
		
		
		// Called right after initView because the text is already loaded by then, so the content
		// and title can be shown at once.
		showContentLayout();
		showTitleLayout(true);
	}

	private void initView() {
		xieyicontent = (TextView) getViewById(R.id.xieyicontent);
		BufferedReader br = null;
		String str = "";
		// A read error is swallowed. Whatever was read before it is still shown, or an empty text
		// if opening the asset failed.
		try {
		br = new BufferedReader(new InputStreamReader(getAssets().open("xieyi.txt")));
		// At most 60 lines are read, stopping at the end of the file; lines after 60 are dropped.
		int j=60;
		String line;
		for (int i = 0; i < j && (line = br.readLine()) != null; i++) {
			// readLine strips line endings, so each line gets a "\n" back to keep the file's line
			// breaks in the view.
			str += line + "\n";
		}
		} catch (IOException e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		xieyicontent.setText(str);
	}
	@Override
	public void onNetRefresh() {

	}

	@Override
	public void onZeroClick() {

	}

}
