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
	 * Holds only the most recently shown dialog, so a second show() replaces the reference and
	 * dismiss() then closes only the newer one.
	 */
	private static AlertDialog mLoadingDialog;

	/**
	 * 显示加载的dialog
	 * 
	 * @param context
	 */
	public static void show(Context context)
	{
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
		// Throws NullPointerException if show() was never called.
		mLoadingDialog.dismiss();
	}
}
