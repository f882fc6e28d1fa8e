package com.sytetix.android.fw.general.adapter;

import android.widget.ImageView;

/**
 * Default holder with one image slot that has no view and no URL; subclasses override getImageView
 * and getUrl, and isHeader selects round-image loading.
 */
public class XCViewHolder {

    public boolean isHeader = false;

    public int getCount() {
        return getImageView() != null ? getImageView().length : 0;
    }

    public ImageView[] getImageView() {
        return new ImageView[] { null };
    }

    public String[] getUrl(int position) {
        return new String[] { null };
    }
}
