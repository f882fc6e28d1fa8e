/*
 * Shows one image full-screen from a path passed in the launch intent, and closes when the image
 * is tapped. onCreate starts a background thread that loads the bitmap synchronously through the
 * app image loader into the shared bitmap field. The thread then posts message 1 on success or -1
 * on a null result. The handler, bound to the thread that built the activity, either shows the
 * bitmap in the zoom view or toasts a failure and finishes.
 */
package com.fenvozo.parentclub.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.BaseActivity;
import com.fenvozo.parentclub.view.ZoomImageView;
import com.sytetix.android.fw.general.application.XCApplication;

public class ShowBigPic2 extends BaseActivity {

    ZoomImageView imageView;

    String picPath = "";

    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.show_big_pic);
        super.onCreate(savedInstanceState);

        imageView = (ZoomImageView) findViewById(R.id.show_big_pic);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        picPath = getIntent().getStringExtra("picPath");
        // An empty path closes the screen at once, without starting the load.
        if (!"".equals(picPath)) {
            new LoadImageThread().start();
        } else {
            finish();
        }
    }

    protected Handler getHandler() {
        return handler;
    }

    /**
     * Returns false only when there is no handler; otherwise returns the result of posting. Both
     * branches send a message, whether or not one with the same id is already queued.
     */
    protected synchronized boolean sendMessage(int nMSGID) {
        if (getHandler() == null) {
            return false;
        }
        if (!getHandler().hasMessages(nMSGID)) {
            Message msg = new Message();
            msg.what = nMSGID;
            return getHandler().sendMessage(msg);
        }
        return getHandler().sendMessage(getHandler().obtainMessage(nMSGID));
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                imageView.setImage(bitmap);
                break;
            case -1:
                XCApplication.base_log.shortToast("加载图片失败");
                finish();
                break;
            default:
                break;
            }
        }
    };

    class LoadImageThread extends Thread {
        @Override
        public void run() {
            try {
                bitmap = XCApplication.base_imageloader.loadImageSync(picPath);
                if (bitmap != null) {
                    sendMessage(1);
                } else {
                    sendMessage(-1);
                }
            } catch (Exception e) {
                // An exception is only printed and no message is posted, so the screen stays open
                // without an image.
                e.printStackTrace();
            }

        }
    }
}
