/*
 * A title bar fragment whose left image calls myFinish and whose right image forwards taps to an
 * optional RightClickListener. The setters store the centre text, the centre visibility and the
 * right image's visibility in fields, and apply them only if the views exist. onCreateView applies
 * the stored values after finding the views. Setters called before or after view creation
 * therefore both take effect. Without a listener, a tap on the right image does nothing.
 */
package com.fenvozo.parentclub.fragment.baby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvozo.parentclub.R;
import com.sytetix.android.fw.general.base.XCTitleFragment;

/**
 * 亲子页面的标题栏: back on the left (finishes the activity), the title in the centre and an image
 * button on the right. The setters may be called before the view exists; their values are kept
 * and applied when it is created.
 */
public class BabyTitleFragmentCommon extends XCTitleFragment {

	public interface RightClickListener {
		void onRightClickListener();
	}

	/**
	 * Defaults: the centre text is shown but empty, and the right image is shown.
	 */
	private boolean center_show = true;
	private String center_text = "";
	private boolean right_show = true;
	private RightClickListener right_listener;

	private TextView xc_id_titlebar_center_textview;
	private ImageView xc_id_titlebar_right_imageview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = init(inflater, R.layout.baby_title_fregment);
		getViewById(R.id.xc_id_titlebar_left_imageview).setOnClickListener(this);
		xc_id_titlebar_center_textview = (TextView) getViewById(R.id.xc_id_titlebar_center_textview);
		xc_id_titlebar_right_imageview = (ImageView) getViewById(R.id.xc_id_titlebar_right_imageview);
		xc_id_titlebar_right_imageview.setOnClickListener(this);
		// Applies any values that were set before the view existed.
		showTitleCenter();
		showRight();
		return view;
	}

	public void setTitleCenter(boolean show, String text) {
		center_show = show;
		center_text = text;
		showTitleCenter();
	}

	public void setRightVisibility(boolean show) {
		right_show = show;
		showRight();
	}

	/**
	 * The listener is read only at click time, so it can be set at any point; null turns off right
	 * taps.
	 */
	public void setOnRightClickListener(RightClickListener listener) {
		right_listener = listener;
	}

	/**
	 * Returns null until onCreateView has run.
	 */
	public ImageView getRightImageView() {
		return xc_id_titlebar_right_imageview;
	}

	public TextView getXc_id_titlebar_center_textview() {
		return xc_id_titlebar_center_textview;
	}

	private void showTitleCenter() {
		// The view is null before onCreateView; the values then stay in the fields and are applied
		// from there.
		if (xc_id_titlebar_center_textview != null) {
			xc_id_titlebar_center_textview.setText(center_text);
			// GONE rather than INVISIBLE, so a hidden title takes no space in the bar.
			xc_id_titlebar_center_textview.setVisibility(center_show ? View.VISIBLE : View.GONE);
		}
	}

	private void showRight() {
		if (xc_id_titlebar_right_imageview != null) {
			xc_id_titlebar_right_imageview.setVisibility(right_show ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.xc_id_titlebar_left_imageview) {
			myFinish();
		} else if (id == R.id.xc_id_titlebar_right_imageview && right_listener != null) {
			right_listener.onRightClickListener();
		}
	}
}
