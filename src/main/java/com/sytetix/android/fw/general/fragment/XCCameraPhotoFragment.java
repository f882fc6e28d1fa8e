/*
 * Starts the system camera with a file to write to. When the camera returns RESULT_OK, it passes
 * that file to the listener. getTakePhoto sets camera_file and onActivityResult reads it, so a
 * result that arrives while the field is null is ignored.
 */
package com.sytetix.android.fw.general.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android_fw_general.R;

import java.io.File;

/**
 * 调用相机拍照：getTakePhoto()启动系统相机，照片写到应用缓存目录下的文件，拍完把该文件交给OnCaremaSelectedFileListener。
 * 界面只有一个相机图标，点击同样拍照。
 */
public class XCCameraPhotoFragment extends XCBaseFragment {
    /**
     * Tags this fragment's camera request, so onActivityResult handles only its own result.
     */
    private static final int REQUEST_CAMERA = 1;

    public interface OnCaremaSelectedFileListener {
        void onCaremaSelectedFile(File file);
    }

    private OnCaremaSelectedFileListener listener;
    private File camera_file;

    public void setOnCaremaSelectedFileListener(OnCaremaSelectedFileListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = init(inflater, R.layout.xc_l_fragment_photo_camera);
        getViewById(R.id.xc_id_fragment_photo_camera_imageview).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xc_id_fragment_photo_camera_imageview) {
            getTakePhoto();
        }
    }

    /**
     * 相机应用要能写入，所以优先用外部缓存目录。
     */
    public void getTakePhoto() {
        File dir = getActivity().getExternalCacheDir();
        if (dir == null) {
            dir = getActivity().getCacheDir();
        }
        // A new timestamped name on each call, so each shot gets its own file.
        camera_file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file URI, so the result
        // intent's data is never read.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(camera_file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or another request code does nothing; the file's contents are not checked
        // before the callback.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && camera_file != null && listener != null) {
            listener.onCaremaSelectedFile(camera_file);
        }
    }
}
