/*
 * An ImageLoadingListener for Universal Image Loader that puts a rounded copy of the loaded
 * bitmap, made by UtilImage, into the target ImageView. Start, failure and cancel do nothing.
 */
package com.fenvozo.parentclub.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sytetix.android.fw.general.util.UtilImage;

/**
 * Shows a loaded user picture as a round avatar; on failure the view keeps what it had.
 */
public class UserProfileImageListener implements ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Skips a null bitmap and any target that is not an ImageView.
		if (loadedImage != null && view instanceof ImageView) {
			((ImageView) view).setImageBitmap(UtilImage.toRoundBitmapByBitmap(loadedImage));
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
