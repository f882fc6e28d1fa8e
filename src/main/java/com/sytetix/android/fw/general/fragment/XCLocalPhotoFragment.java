/*
 * Lets the user pick an image and turns the returned URI into a File for the listener.
 * onActivityResult checks the result. uriToFile then resolves a readable path or copies the image
 * into the cache directory. The listener runs only when a file comes back. Any error while
 * resolving or copying leaves the file null and skips the callback.
 */
package com.sytetix.android.fw.general.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android_fw_general.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地相册选图：getLocalPhoto()打开相册，选中的图片转成File交给OnLocalSelectedFileListener。
 * 界面只有一个相册图标，点击同样打开相册。
 */
public class XCLocalPhotoFragment extends XCBaseFragment {
    /**
     * Tags this fragment's pick request, so onActivityResult handles only its own result.
     */
    private static final int REQUEST_LOCAL = 2;

    public interface OnLocalSelectedFileListener {
        void onLocalSelectedFile(File file);
    }

    private OnLocalSelectedFileListener listener;

    public void setOnLocalSelectedFileListener(OnLocalSelectedFileListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = init(inflater, R.layout.xc_l_fragment_photo_local);
        getViewById(R.id.xc_id_fragment_photo_local_imageview).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xc_id_fragment_photo_local_imageview) {
            getLocalPhoto();
        }
    }

    public void getLocalPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI all stop here.
        if (requestCode != REQUEST_LOCAL || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = uriToFile(data.getData());
        if (file != null && listener != null) {
            listener.onLocalSelectedFile(file);
        }
    }

    /**
     * file://直接取路径；content://先查MediaStore的DATA列，查不到或文件不可读就把流复制到缓存文件。
     */
    private File uriToFile(Uri uri) {
        // A file URI already carries the path.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = null;
        try {
            // Asks only for the DATA column and reads its first row.
            cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A null or unreadable path falls through to the copy below.
                if (path != null && new File(path).canRead()) {
                    return new File(path);
                }
            }
        } catch (Exception e) {
            // Query errors are logged and also fall through to the copy.
            e.printStackTrace();
        } finally {
            // Closes the cursor on every path, the early return above included.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy goes to the external cache, or to the internal cache when that is null.
        File dir = getActivity().getExternalCacheDir();
        if (dir == null) {
            dir = getActivity().getCacheDir();
        }
        File file = new File(dir, "local_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getActivity().getContentResolver().openInputStream(uri);
            // If openInputStream returned null, in.read throws NullPointerException, which the
            // catch handles like any read error.
            out = new FileOutputStream(file);
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The finally block closes both streams before the caller receives the file, so its
            // bytes are already written.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial copy, so a failed copy leaves no file and returns null.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
