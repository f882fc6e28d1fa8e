/*
 * A plain ImageView subclass that adds no behaviour; it has the code and XML-inflation
 * constructors only.
 */
package com.sytetix.android.fw.general.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class XCImageView extends ImageView {

    public XCImageView(Context context) {
        super(context);
    }

    public XCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
