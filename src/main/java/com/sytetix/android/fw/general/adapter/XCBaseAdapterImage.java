/*
 * Abstract list adapter that binds items of type T to views through a holder of type H, then loads
 * each row's images with Universal Image Loader. getView inflates item_layout_id only for a new
 * view, gets a fresh holder through yourHolder and yourInitWidget, and stores it as the view's
 * tag. On every call it then runs yourLogic and loadImage. loadImage casts the holder to
 * XCViewHolder, so H must be an XCViewHolder subclass. The fields bean and holder are overwritten
 * on each getView and hold the last bound row.
 */
package com.sytetix.android.fw.general.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.listener.XCScrollListener;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android_fw_general.R;

import java.util.List;

public abstract class XCBaseAdapterImage<T, H> extends BaseAdapter {

    public Context context;
    public DisplayImageOptions options;
    public ImageLoader imageloader;
    public XCScrollListener listener;
    public int item_layout_id;
    public List<T> list;

    /**
     * A null imageloader falls back to XCApplication.base_imageloader, which
     * XCApplication.onCreate sets.
     */
    public XCBaseAdapterImage(Context context, List<T> list, int item_layout_id, ImageLoader imageloader) {

        this.list = list;
        this.context = context;
        listener = new XCScrollListener();
        options = XCImageLoaderHelper.getDisplayImageOptions();
        this.item_layout_id = item_layout_id;
        if (imageloader == null)
            this.imageloader = XCApplication.base_imageloader;
        else
            this.imageloader = imageloader;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Only swaps the list reference and does not notify the adapter's observers.
     */
    public void update(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    public T bean;
    public H holder;

    @SuppressWarnings("unchecked")
    public void loadImage(H holder, int position) {

        String urls[] = ((XCViewHolder) holder).getUrl(position);
        ImageView img[] = ((XCViewHolder) holder).getImageView();
        int count = ((XCViewHolder) holder).getCount();

        // urls and img are parallel arrays indexed up to getCount(), the length of the ImageView
        // array; a holder with 2 image views needs getUrl to return at least 2 entries.
        for (int i = 0; i < count; i++) {

            String url = urls[i];
            ImageView iv = img[i];
            // Header holders get the listener that makes the loaded bitmap round; other rows use
            // the shared display options.
            if (((XCViewHolder) holder).isHeader) {

                imageloader.displayImage(url, iv, new UserProfileImageListener());
            } else {
                imageloader.displayImage(url, iv, options);
            }
        }
    }

    public XCScrollListener getXCScrollListener() {
        return listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        bean = list.get(position);

        // A new view gets a new holder tagged onto it, while a recycled view reuses the holder
        // from its tag, so yourInitWidget runs once per view, not once per row.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(item_layout_id, null);
            holder = yourHolder();
            yourInitWidget(convertView, holder, position);
            convertView.setTag(holder);
        } else {

            holder = (H) convertView.getTag();
        }

        // Runs on every bind, including recycled views, so it must set every widget state for this
        // row.
        yourLogic(bean, convertView, holder, position);
        loadImage(holder, position);

        return convertView;
    }

    public abstract void yourInitWidget(View convertView, H holder, int position);

    public abstract void yourLogic(T bean, View convertView, H holder, int position);

    public abstract H yourHolder();

    public class UserProfileImageListener implements ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            try {
                if (loadedImage != null) {
                    // Replaces the bitmap with a round version before showing it; a null bitmap
                    // instead sets a failure image as the view's background. Any exception, such
                    // as view not being an ImageView, is printed and ignored.
                    loadedImage = UtilImage.toRoundBitmapByBitmap(loadedImage);
                    ImageView i = (ImageView) view;
                    i.setImageBitmap(loadedImage);
                } else {
                    ImageView i = (ImageView) view;
                    i.setBackgroundResource(R.drawable.sk_jiazaishibai);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }

    }
}
