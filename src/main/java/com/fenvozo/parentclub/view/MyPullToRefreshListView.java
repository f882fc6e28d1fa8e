package com.fenvozo.parentclub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 重写了createListView，加入头部
 *
 */
public class MyPullToRefreshListView extends PullToRefreshListView
{

	View header;

	/**
	 * 头部,head
	 * 
	 * @param header
	 */
	public void setHeader(View header)
	{
		this.header = header;
		getRefreshableView().addHeaderView(header);
	}

	public MyPullToRefreshListView(Context context)
	{
		super(context);
	}

	/**
	 * Called from the superclass constructor, before setHeader can run, so header is still null
	 * here when built through this constructor; setHeader adds it to the list then.
	 */
	@Override
	protected ListView createListView(Context context, AttributeSet attrs)
	{
		ListView lv = new InternalListView(context, attrs);
		if (header != null) {
			lv.addHeaderView(header);
		}
		return lv;
	}

}
