package com.sytetix.android.fw.general.listener;

import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.sytetix.android.fw.general.application.XCApplication;

/**
 * List scroll listener that pauses the shared image loader while a list is flung.
 */
public class XCScrollListener extends PauseOnScrollListener {

    public XCScrollListener() {
        // pauseOnScroll is false and pauseOnFling is true: loading goes on while dragging and
        // stops during a fling.
        super(XCApplication.base_imageloader, false, true);
    }
}
