/*
 * Lists everyone who liked an item, with a name and an avatar per row. yourInitWidget looks up the
 * two views, yourLogic sets the name from the bound Likes, and the holder pairs the avatar view
 * with the logo URL for image loading. This holder sets isHeader to false, while the holders in
 * ChoseBabyAdapter and LikesAdapter set it to true.
 */
package com.fenvozo.parentclub.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.model.Likes;
import com.sytetix.android.fw.general.adapter.XCBaseAdapterImage;
import com.sytetix.android.fw.general.adapter.XCViewHolder;

import java.util.List;

public class ShowAllPriaseAdapter extends
		XCBaseAdapterImage<Likes, ShowAllPriaseAdapter.ViewHolder> {

	public ShowAllPriaseAdapter(Context context, List<Likes> list,
			int item_layout_id, ImageLoader imageloader) {
		super(context, list, item_layout_id, imageloader);
	}

	@Override
	public ViewHolder yourHolder() {
		return new ViewHolder();
	}

	@Override
	public void yourLogic(Likes bean, View convertView, ViewHolder holder,
			int position) {
		// Only the name is set here; the avatar is loaded through getImageView and getUrl.
		holder.name.setText(bean.getName());
	}

	@Override
	public void yourInitWidget(View convertView, ViewHolder holder, int position) {
		holder.name = (TextView) convertView
				.findViewById(R.id.show_all_priase_item_name);
		holder.pic = (ImageView) convertView
				.findViewById(R.id.show_all_priase_item_pic);
	}

	public class ViewHolder extends XCViewHolder {
		public TextView name;
		public ImageView pic;

		public ViewHolder() {
			this.isHeader = false;
		}

		@Override
		public ImageView[] getImageView() {
			return new ImageView[] { pic };
		}

		@Override
		public String[] getUrl(int position) {

			// Index 0 matches pic in getImageView.
			return new String[] { list.get(position).getLogoUrl() };
		}
	}

}
