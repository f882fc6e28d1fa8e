/*
 * Shows the avatar of each person who liked something, one image per row. yourInitWidget finds the
 * image view in the row, and the holder pairs that view with the person's logo URL for image
 * loading. yourLogic adds nothing, because a row shows only the picture.
 */
package com.fenvozo.parentclub.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.model.Likes;
import com.sytetix.android.fw.general.adapter.XCBaseAdapterImage;
import com.sytetix.android.fw.general.adapter.XCViewHolder;

import java.util.List;

/**
 * 点赞人适配器
 */
class LikesAdapter extends
        XCBaseAdapterImage<Likes, LikesAdapter.LikeHolder> {

    public LikesAdapter(Context context, List<Likes> list, int item_layout_id,
            ImageLoader imageloader) {
        super(context, list, item_layout_id, imageloader);
    }

    @Override
    public LikeHolder yourHolder() {
        return new LikeHolder();
    }

    @Override
    public void yourLogic(Likes bean, View convertView, LikeHolder holder,
            int position) {

    }

    @Override
    public void yourInitWidget(View convertView, LikeHolder holder, int position) {

        // The looked-up view is kept in the holder, so the row is not searched again on each bind.
        holder.imageview = (ImageView) convertView
                .findViewById(R.id.likes_item_pic);
    }

    public class LikeHolder extends XCViewHolder {
        public ImageView imageview;

        public LikeHolder() {
            isHeader = true;
        }

        @Override
        public ImageView[] getImageView() {
            // A single view, matched by index with the single URL from getUrl.
            return new ImageView[] { imageview };
        }

        @Override
        public String[] getUrl(int position) {
            // Takes the logo URL of the Likes entry at the requested position.
            return new String[] { list.get(position).getLogoUrl() };
        }
    }

}
