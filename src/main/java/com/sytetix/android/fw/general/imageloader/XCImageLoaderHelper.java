/*
 * Builds Universal Image Loader settings: a configuration with three loading threads, an optional
 * unlimited disc cache and the shared display options; it also initialises the library's singleton
 * loader.
 */
package com.sytetix.android.fw.general.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class XCImageLoaderHelper {

    /**
     * Images are cached on disc in cache_dir; a null cache_dir leaves UIL's default cache
     * directory.
     */
    public static ImageLoaderConfiguration getImageLoaderConfiguration(Context context, File cache_dir) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(getDisplayImageOptions());
        if (cache_dir != null) {
            builder.discCache(new UnlimitedDiscCache(cache_dir));
        }
        return builder.build();
    }

    public static ImageLoader getInitedImageLoader(ImageLoaderConfiguration configuration) {
        // ImageLoader is a process-wide singleton, so this configures the same instance every
        // caller gets.
        ImageLoader imageloader = ImageLoader.getInstance();
        imageloader.init(configuration);
        return imageloader;
    }

    public static DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
