/*
 * Bottom popup offering three choices: take a photo, pick from the local album, or cancel.
 * initViews looks up the three text views, and initEvents makes this window their click listener.
 * onClick then forwards the tapped item to the single onPhotoPopupItemClickListener set from
 * outside, and closes the popup. The listener is optional; with none set, a tap only dismisses the
 * window.
 */
package com.fenvozo.parentclub.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvozo.parentclub.R;

/**
 * 选择拍照上传或本地相册的popupwindow
 * 
 */
public class PhotoPopupWindow extends BasePopupWindow implements View.OnClickListener
{
	private TextView tvPhotoUpload;// 拍照上传
	private TextView tvLocalAlbum;// 本地相册
	private TextView tvCancel;// 取消

	// 外部调用setOnPhotoPopupItemClickListener（）
	private onPhotoPopupItemClickListener mOnPhotoPopupItemClickListener;

	public PhotoPopupWindow(Context context, int width, int height)
	{
		// The layout is inflated with no parent, so the popup's size is the width and height
		// passed in here.
		super(LayoutInflater.from(context).inflate(R.layout.include_pop_picture, null), width, height);
		setAnimationStyle(R.style.mypopwindow_anim_style);
	}

	@Override
	public void initViews()
	{
		tvPhotoUpload = (TextView) this.findViewById(R.id.tv_pop_photoUpload);
		tvLocalAlbum = (TextView) this.findViewById(R.id.tv_pop_localAlbum);
		tvCancel = (TextView) this.findViewById(R.id.tv_pop_cancel);
	}

	@Override
	public void init()
	{
	}

	@Override
	public void initEvents()
	{
		// Uses the fields set in initViews, which stay null until that has run.
		tvPhotoUpload.setOnClickListener(this);
		tvLocalAlbum.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_pop_photoUpload:
			// 拍照上传:回调监听
			if (mOnPhotoPopupItemClickListener != null)
			{
				mOnPhotoPopupItemClickListener.onPhotoUpload();
			}
			break;
		case R.id.tv_pop_localAlbum:
			// 本地相册：回调监听
			if (mOnPhotoPopupItemClickListener != null)
			{
				mOnPhotoPopupItemClickListener.onLocalAlbum();
			}
			break;
		case R.id.tv_pop_cancel:
			// 取消：回调监听
			if (mOnPhotoPopupItemClickListener != null)
			{
				mOnPhotoPopupItemClickListener.onCancel();
			}
			break;
		default:
			break;
		}
		// Runs after every tap, including ids outside the three cases, so the popup closes whether
		// or not a listener is set.
		dismiss();
	}

	public void setOnPhotoPopupItemClickListener(onPhotoPopupItemClickListener mOnPhotoPopupItemClickListener)
	{
		this.mOnPhotoPopupItemClickListener = mOnPhotoPopupItemClickListener;
	}

	/**
	 * 三个Item的点击的回调监听
	 * 
	 */
	public interface onPhotoPopupItemClickListener
	{
		/**
		 * 相机
		 */
		public void onPhotoUpload();

		/**
		 * 相册
		 */
		public void onLocalAlbum();

		/**
		 * 取消
		 */
		public void onCancel();
	}
}
