package com.fenvozo.parentclub.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable PopupWindow over a content view; a tap outside closes it. The constructor calls
 * initViews(), init() and initEvents() in that order, and findViewById looks in the content view.
 */
public abstract class BasePopupWindow extends PopupWindow {

	protected View mContentView;

	public BasePopupWindow(View contentView, int width, int height) {
		super(contentView, width, height, true);
		mContentView = contentView;
		// PopupWindow needs a background for outside taps to close it on older Android.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		// These run from the constructor, before subclass field initializers, so subclass fields
		// are not yet set inside these methods.
		initViews();
		init();
		initEvents();
	}

	public abstract void initViews();

	public abstract void init();

	public abstract void initEvents();

	public View findViewById(int id) {
		return mContentView.findViewById(id);
	}
}
