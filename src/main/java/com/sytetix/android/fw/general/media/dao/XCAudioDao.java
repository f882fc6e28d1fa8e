/*
 * Reads every audio row from the external MediaStore table. For each row it copies the id, file
 * path, display name, size, MIME type and duration into an XCAudioModel, and returns the models in
 * cursor order.
 */
package com.sytetix.android.fw.general.media.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio;

import com.sytetix.android.fw.general.media.IMediaProvider;
import com.sytetix.android.fw.general.model.XCAudioModel;

import java.util.ArrayList;

public class XCAudioDao implements IMediaProvider<XCAudioModel> {

	@Override
	public ArrayList<XCAudioModel> getList(Context context) {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		ArrayList<XCAudioModel> list = new ArrayList<XCAudioModel>();
		// Positions are 1-based: the first row gets index 1, the third gets index 3.
		int index = 1;
		while (cursor.moveToNext()) {
			XCAudioModel bean = new XCAudioModel();
			bean.index = index;
			bean._ID = cursor.getInt(cursor.getColumnIndex(Audio.Media._ID));
			bean.url = cursor.getString(cursor.getColumnIndex(Audio.Media.DATA));

			bean.displayname = cursor.getString(cursor.getColumnIndex(Audio.Media.DISPLAY_NAME));
			bean.length = cursor.getLong(cursor.getColumnIndex(Audio.Media.SIZE));
			bean.MIME_TYPE = cursor.getString(cursor.getColumnIndex(Audio.Media.MIME_TYPE));
			// MediaStore stores duration in milliseconds, and it is kept as a long.
			bean.DURATION = cursor.getLong(cursor.getColumnIndex(Audio.Media.DURATION));
			list.add(bean);
			index++;
		}

		// The cursor is closed only after every row has been copied into a model, which releases
		// it before the list is returned.
		cursor.close();

		return list;
	}

}
