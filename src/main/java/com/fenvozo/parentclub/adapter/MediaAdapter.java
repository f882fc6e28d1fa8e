/*
 * Shows picture thumbnails and opens the full picture when one is tapped. yourInitWidget finds the
 * image and attaches one click listener per holder. yourLogic records the bound position in the
 * holder, and the listener reads that position to pick the item. Thumbnails come from getThumbUrl,
 * while the tap passes getUrl to ShowBigPic2.
 */
package com.fenvozo.parentclub.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.ShowBigPic2;
import com.fenvozo.parentclub.model.Medias;
import com.sytetix.android.fw.general.adapter.XCBaseAdapterImage;
import com.sytetix.android.fw.general.adapter.XCViewHolder;

import java.util.List;

/**
 * 图片适配器 来支持图集列表
 */
class MediaAdapter extends
        XCBaseAdapterImage<Medias, MediaAdapter.MediaHolder> {

    public MediaAdapter(Context context, List<Medias> list,
            int item_layout_id, ImageLoader imageloader) {
        super(context, list, item_layout_id, imageloader);
    }

    @Override
    public MediaHolder yourHolder() {
        return new MediaHolder();
    }

    @Override
    public void yourLogic(Medias bean, View convertView, MediaHolder holder,
            int position) {
        // Without this assignment the field stays at its default of 0, and every tap would open
        // the first item.
        holder.position = position;
    }

    @Override
    public void yourInitWidget(View convertView, final MediaHolder holder,
            int position) {
        holder.imageview = (ImageView) convertView
                .findViewById(R.id.media_item_pic);
        // The click handler reads the position of the holder's last bind, so a recycled cell opens
        // the picture it shows.
        holder.imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ShowBigPic2.class);
                // ShowBigPic2 receives the full-size URL under the key "picPath". The cell itself
                // loads the thumbnail URL.
                intent.putExtra("picPath",
                        list.get(holder.position).getUrl());
                context.startActivity(intent);
            }
        });
    }

    public class MediaHolder extends XCViewHolder {
        public ImageView imageview;
        /**
         * Position of the holder's most recent bind; 0 until the first bind.
         */
        public int position;

        @Override
        public ImageView[] getImageView() {
            return new ImageView[] { imageview };
        }

        /**
         * The cell loads the thumbnail, not the full-size URL the tap sends.
         */
        @Override
        public String[] getUrl(int position) {
            return new String[] { list.get(position)
                    .getThumbUrl() };
        }
    }

}
