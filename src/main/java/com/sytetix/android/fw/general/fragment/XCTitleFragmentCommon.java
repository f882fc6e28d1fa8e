/*
 * Keeps the title bar's settings in fields. Each setter stores its arguments and then calls a show
 * method. The show method writes to the views only once onCreateView has looked them up.
 * onCreateView runs both show methods, so earlier setter calls take effect. A click on the left
 * area finishes the host activity, and a click on the right area goes to the listener when one is
 * set.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetix.android.fw.general.base.XCTitleFragment;
import com.sytetix.android_fw_general.R;

/**
 * The common title bar: a back arrow on the left (finishes the activity), a centre title and a
 * right text/image button. The setters may be called before the view exists; their values are
 * kept and applied when it is created.
 */
public class XCTitleFragmentCommon extends XCTitleFragment {

    public interface Right2TextViewClickListener {
        void onRight2TextViewClick();
    }

    /**
     * Pending display state. Until the setters change it, the title is hidden, the right area is
     * hidden and no image is shown.
     */
    private boolean center_show;
    private String center_text;
    private boolean right2_show;
    private int right2_drawable_id;
    private String right2_text;
    private Right2TextViewClickListener right2_listener;

    /**
     * Null until onCreateView; the show methods check this.
     */
    private TextView xc_id_titlebar_center_textview;
    private View xc_id_titlebar_right2_layout;
    private TextView xc_id_titlebar_right2_textview;
    private ImageView xc_id_titlebar_right2_imageview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = init(inflater, R.layout.xc_l_fragment_bar_title_common);
        getViewById(R.id.xc_id_titlebar_left_layout).setOnClickListener(this);
        xc_id_titlebar_center_textview = (TextView) getViewById(R.id.xc_id_titlebar_center_textview);
        xc_id_titlebar_right2_layout = getViewById(R.id.xc_id_titlebar_right2_layout);
        xc_id_titlebar_right2_textview = (TextView) getViewById(R.id.xc_id_titlebar_right2_textview);
        xc_id_titlebar_right2_imageview = (ImageView) getViewById(R.id.xc_id_titlebar_right2_imageview);
        xc_id_titlebar_right2_layout.setOnClickListener(this);
        // Applies any values set before the view existed.
        showTitleCenter();
        showTitleRight2();
        return view;
    }

    public void setTitleCenter(boolean show, String text) {
        center_show = show;
        center_text = text;
        showTitleCenter();
    }

    /**
     * @param drawable_id the right button's image, 0 for none
     */
    public void setTitleRight2(boolean show, int drawable_id, String text) {
        right2_show = show;
        right2_drawable_id = drawable_id;
        right2_text = text;
        showTitleRight2();
    }

    public void setOnRight2TextViewClickListener(Right2TextViewClickListener listener) {
        right2_listener = listener;
    }

    private void showTitleCenter() {
        // Before onCreateView this does nothing, and the values wait in the fields.
        if (xc_id_titlebar_center_textview != null) {
            xc_id_titlebar_center_textview.setText(center_text);
            xc_id_titlebar_center_textview.setVisibility(center_show ? View.VISIBLE : View.GONE);
        }
    }

    private void showTitleRight2() {
        if (xc_id_titlebar_right2_layout != null) {
            xc_id_titlebar_right2_layout.setVisibility(right2_show ? View.VISIBLE : View.GONE);
            xc_id_titlebar_right2_textview.setText(right2_text);
            // 0 is not a valid resource id, so an image is set only for a real id and hidden
            // otherwise. Example: setTitleRight2(true, 0, "Save") shows the right area with the
            // text and no image.
            if (right2_drawable_id != 0) {
                xc_id_titlebar_right2_imageview.setImageResource(right2_drawable_id);
            }
            xc_id_titlebar_right2_imageview.setVisibility(right2_drawable_id != 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back area finishes the host activity through myFinish.
        if (id == R.id.xc_id_titlebar_left_layout) {
            myFinish();
        } else if (id == R.id.xc_id_titlebar_right2_layout && right2_listener != null) {
            right2_listener.onRight2TextViewClick();
        }
    }
}
