/*
 * Lists external videos from MediaStore as XCVideoModel objects, numbered from 1 in cursor order.
 * Each row supplies id, path, name, size, MIME type and duration. A thumbnails query filtered by
 * video_id equal to that _ID then fills in the thumbnail path, so N videos cost N+1 queries.
 */
package com.sytetix.android.fw.general.media.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.Thumbnails;

import com.sytetix.android.fw.general.media.IMediaProvider;
import com.sytetix.android.fw.general.model.XCVideoModel;

import java.util.ArrayList;

public class XCVideoDao implements IMediaProvider<XCVideoModel> {

	@Override
	public ArrayList<XCVideoModel> getList(Context context) {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		ArrayList<XCVideoModel> list = new ArrayList<XCVideoModel>();
		int index = 1;
		while (cursor.moveToNext()) {
			XCVideoModel bean = new XCVideoModel();
			bean.index = index;
			bean._ID = cursor.getInt(cursor.getColumnIndex(Video.Media._ID));
			bean.url = cursor.getString(cursor.getColumnIndex(Video.Media.DATA));
			bean.displayname = cursor.getString(cursor.getColumnIndex(Video.Media.DISPLAY_NAME));
			bean.length = cursor.getLong(cursor.getColumnIndex(Video.Media.SIZE));
			bean.MIME_TYPE = cursor.getString(cursor.getColumnIndex(Video.Media.MIME_TYPE));
			// Duration is read as a long in milliseconds, the MediaStore unit.
			bean.DURATION = cursor.getLong(cursor.getColumnIndex(Video.Media.DURATION));
			// 当前id对应视频的缩略图
			Cursor cursorThubnail = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI, null, " video_id=?", new String[] { bean._ID + "" }, null);

			// Only the first thumbnail row is used; if none matches, thumbnail is left unset.
			if (cursorThubnail.moveToNext()) {
				bean.thumbnail = cursorThubnail.getString(cursorThubnail.getColumnIndex(Thumbnails.DATA));
			}

			// The cursor is closed before the next video row, so each per-video cursor is released
			// promptly.
			cursorThubnail.close();

			list.add(bean);
			index++;
		}

		cursor.close();

		return list;
	}

}
