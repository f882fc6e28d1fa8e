/*
 * Collects static display helpers: screen size, conversions between pixels and dips using the
 * display density, and cropping a bitmap to a circle.
 */
package com.sytetix.android.fw.general.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class UtilImage {

    /**
     * @return {heightPixels, widthPixels}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] { dm.heightPixels, dm.widthPixels };
    }

    public static int px2dip(Context context, float px) {
        // Adds 0.5 before truncating to round: 31 px at density 2 gives 15.5 + 0.5 = 16.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        // 10 dip at density 1.5 gives 15 + 0.5 = 15.5, which truncates to 15.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Crops the centre square of bitmap to a circle.
     */
    public static Bitmap toRoundBitmapByBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The shorter side sets the output; a 200x100 bitmap gives size 100.
        int size = Math.min(width, height);
        // ARGB_8888 is needed so that the corners outside the circle stay transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, which turns the square into
        // a disc.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the source square: for 200x100, left = (200 - 100) / 2 = 50 and top = 0.
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
