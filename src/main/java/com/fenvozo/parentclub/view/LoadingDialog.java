package com.fenvozo.parentclub.view;

import android.app.AlertDialog;
import android.content.Context;

import com.fenvozo.parentclub.R;

/**
 * 加载时弹出的dialog
 * 
 */
public class LoadingDialog
{
	/**
	 * Holds the dialog shown now, until dismiss(); a second show() closes the first one before
	 * it shows its own, so none is left on screen.
	 */
	private static AlertDialog mLoadingDialog;

	/**
	 * 显示加载的dialog
	 * 
	 * @param context
	 */
	public static void show(Context context)
	{
		dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		mLoadingDialog = builder.show();
		mLoadingDialog.setContentView(R.layout.loading_dialog);
		mLoadingDialog.show();

	}

	/**
	 * dismiss掉dialog
	 */
	public static void dismiss()
	{
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}
}
