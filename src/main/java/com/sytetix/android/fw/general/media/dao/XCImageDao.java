/*
 * Lists external images from MediaStore as XCImageModel objects in cursor order, numbered from 1.
 * Each row supplies id, path, name, size, MIME type and mini-thumb magic. A second query against
 * the thumbnails table, keyed by that image's _ID, then fills in the thumbnail path. With N
 * images, one call runs N+1 queries.
 */
package com.sytetix.android.fw.general.media.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Thumbnails;

import com.sytetix.android.fw.general.media.IMediaProvider;
import com.sytetix.android.fw.general.model.XCImageModel;

import java.util.ArrayList;

public class XCImageDao implements IMediaProvider<XCImageModel> {

	@Override
	public ArrayList<XCImageModel> getList(Context context) {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		ArrayList<XCImageModel> list = new ArrayList<XCImageModel>();
		int index = 1;
		while (cursor.moveToNext()) {
			XCImageModel bean = new XCImageModel();
			bean.index = index;
			bean._ID = cursor.getInt(cursor.getColumnIndex(Images.Media._ID));
			bean.url = cursor.getString(cursor.getColumnIndex(Images.Media.DATA));

			bean.displayname = cursor.getString(cursor.getColumnIndex(Images.Media.DISPLAY_NAME));
			bean.length = cursor.getLong(cursor.getColumnIndex(Images.Media.SIZE));
			bean.MIME_TYPE = cursor.getString(cursor.getColumnIndex(Images.Media.MIME_TYPE));

			bean.MINI_THUMB_MAGIC = cursor.getString(cursor.getColumnIndex(Images.Media.MINI_THUMB_MAGIC));

			// 当前id对应图片的缩略图
			Cursor thumbnailCursor = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI, null, "image_id=?", new String[] { bean._ID + "" }, null);

			// Only the first matching thumbnail row is read; if there is none, thumbnail keeps its
			// default value.
			if (thumbnailCursor.moveToNext()) {
				bean.thumbnail = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(Thumbnails.DATA));
			}

			// The thumbnail cursor is closed on each iteration, so these cursors don't accumulate
			// while the outer loop runs.
			thumbnailCursor.close();

			list.add(bean);
			index++;
		}

		cursor.close();

		return list;
	}

}
