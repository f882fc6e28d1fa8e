/*
 * Lists notices, each row showing a title, creation time, author and read marker. getView reuses a
 * passed-in row when there is one. Otherwise it inflates tongzi_list_item and stores a ViewHolder
 * with the looked-up views as the row's tag. The adapter reads the caller's list directly, so
 * changes to it appear once the list view is refreshed.
 */
package com.fenvozo.parentclub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.model.NotifyModel;

import java.util.ArrayList;

/**
 * 通知公告的列表适配器
 */
public class NotifyListViewAdapter extends BaseAdapter {
    /**
     * The caller's list, used as is; getCount and getItem read it directly.
     */
    private ArrayList<NotifyModel> mNotifyModelArrayList;

    private Context mContext;

    public NotifyListViewAdapter(Context ctx,
            ArrayList<NotifyModel> notifyModels) {
        mContext = ctx;
        mNotifyModelArrayList = notifyModels;
    }

    @Override
    public int getCount() {
        return mNotifyModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNotifyModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the notice's own ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.tongzi_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NotifyModel notify = mNotifyModelArrayList.get(position);

        // 标题
        viewHolder.titleTv.setText(notify.getTitle());
        // The notice ID rides on the title view's tag, so code holding that view can tell which
        // notice it belongs to.
        viewHolder.titleTv.setTag(notify.getID());
        // 创建时间
        viewHolder.createTimeTv.setText(notify.getCreateTime());
        // 作者
        viewHolder.authorTv.setText(notify.getAuthor());
        // 是否已读标志
        if (notify.getReadFlag()) {
            // A read notice gets tag_1 and an unread one tag_0. Both branches set an image, so a
            // reused row never keeps its previous notice's marker.
            viewHolder.readFlagImg.setImageResource(R.drawable.ic_tongzhi_tag_1);
        } else {
            viewHolder.readFlagImg.setImageResource(R.drawable.ic_tongzhi_tag_0);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView titleTv;
        TextView createTimeTv;
        TextView authorTv;
        ImageView readFlagImg;

        /**
         * Looks up the four views once per inflated row.
         */
        ViewHolder(View parent) {
            titleTv = (TextView) parent.findViewById(R.id.tongziListItem_title_tv);
            createTimeTv = (TextView) parent
                    .findViewById(R.id.tongziListItem_createTime_tv);
            authorTv = (TextView) parent
                    .findViewById(R.id.tongziListItem_author_tv);
            readFlagImg = (ImageView) parent
                    .findViewById(R.id.tongziListItem_readFlag_img);
        }
    }
}
