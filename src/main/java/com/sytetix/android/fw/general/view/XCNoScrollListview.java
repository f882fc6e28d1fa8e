package com.sytetix.android.fw.general.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView measured at the full height of all its rows, for use inside a scrolling parent.
 */
public class XCNoScrollListview extends ListView {

    public XCNoScrollListview(Context context) {
        super(context);
    }

    public XCNoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the list take the full height of every row. The top two
        // bits of a MeasureSpec hold the mode, so the size is shifted right by 2 to stay within
        // the remaining bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
