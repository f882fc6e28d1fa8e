/*
 * Shows a menu of images, with each item given as a drawable resource ID in the list. getView
 * reuses a passed-in row or inflates qinzi_menuitem, keeps the image view in a tagged holder, and
 * applies the item's resource to it.
 */
package com.fenvozo.parentclub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvozo.parentclub.R;

import java.util.List;

/**
 * 亲子馆菜单的适配器
 */
public class QinziMenuAdapter extends BaseAdapter {

	/**
	 * Drawable resource IDs, one per menu item, in display order.
	 */
	List<Integer> menuItemList = null;

	LayoutInflater inflater = null;

	Context context = null;

	/**
	 * Neither this field nor context is used.
	 */
	boolean forMenu = false;

	/**
	 * The caller supplies the inflater, so context is never set here.
	 */
	public QinziMenuAdapter(LayoutInflater inflater, List<Integer> menuItemList) {

		this.menuItemList = menuItemList;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {

		return menuItemList.size();
	}

	@Override
	public Object getItem(int position) {

		return menuItemList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.qinzi_menuitem, null);

			holder.pic = (ImageView) convertView.findViewById(R.id.mainmenu_item_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The resource is applied as the background, not as the image source.
		holder.pic.setBackgroundResource(menuItemList.get(position));

		return convertView;
	}

	class ViewHolder {

		public ImageView pic;

	}

}
