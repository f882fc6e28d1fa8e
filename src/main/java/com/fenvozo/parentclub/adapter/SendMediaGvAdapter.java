/*
 * Backs a grid of MediaModel tiles, each showing its model's bitmap. The tile flagged as the add
 * button calls the activity's showGetPicDialog when tapped. The activity is used both to inflate
 * rows and to receive that tap, and picList is used by reference.
 */
package com.fenvozo.parentclub.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.SendContentMedia;
import com.fenvozo.parentclub.model.MediaModel;

import java.util.List;

/**
 * 发表页的图片格子: each picked picture, and the add-button tile, which opens the photo popup.
 */
public class SendMediaGvAdapter extends BaseAdapter {

	SendContentMedia activity;

	List<MediaModel> picList;

	public SendMediaGvAdapter(SendContentMedia activity, List<MediaModel> picList) {
		this.activity = activity;
		this.picList = picList;
	}

	@Override
	public int getCount() {
		return picList.size();
	}

	@Override
	public Object getItem(int position) {
		return picList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.send_media_gridview_item, parent, false);
		}
		ImageView pic = (ImageView) convertView.findViewById(R.id.send_media_gv_item_pic);
		final MediaModel model = picList.get(position);
		pic.setImageBitmap(model.getBitmap());
		if (model.isAddButton()) {
			// A new listener is attached on every bind because recycled views may carry state from
			// another position.
			pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showGetPicDialog();
				}
			});
		} else {
			// A recycled view may have been an add-button tile, so its listener is removed here.
			// setOnClickListener also marks a view clickable, so clickability is turned off
			// explicitly afterwards.
			pic.setOnClickListener(null);
			pic.setClickable(false);
		}
		return convertView;
	}
}
