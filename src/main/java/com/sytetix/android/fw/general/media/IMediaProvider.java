/*
 * Contract for classes that build a list of T using a Context.
 */
package com.sytetix.android.fw.general.media;

import android.content.Context;

import java.util.ArrayList;

public interface IMediaProvider<T> {
	public ArrayList<T> getList(Context context);
}
