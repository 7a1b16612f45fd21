/*
 * Picks bitmap downsampling factors and decodes images with them. The two calculate methods turn
 * the bounds found by a bounds-only decode into a power-of-two inSampleSize.
 * decodeSampledBitmapFromResource runs that two-pass decode for a resource, and
 * decodeImageIgnorOom retries a file decode at coarser sampling after running out of memory.
 */
package com.ralrilin.mobile.film.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.WindowManager;

public class ImageUtil {


    /**
     * 计算图片的显示比例
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return int
     */
    public static int calculateInSampleSize2(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        // Request sizes are swapped to match the image's orientation, e.g. a 4000x3000 image with
        // request 1080x1920 is compared with 1920x1080.
        if (width > height && reqWidth < reqHeight) {
            int temp = reqWidth;
            reqWidth = reqHeight;
            reqHeight = temp;
        } else if (width < height && reqWidth > reqHeight) {
            int temp = reqWidth;
            reqWidth = reqHeight;
            reqHeight = temp;
        }

        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            int widthRatio = width / 2;
            int heightRatio = height / 2;
            while (widthRatio / inSampleSize > reqWidth
                    && heightRatio / inSampleSize > reqHeight) {
                inSampleSize *= 2;
            }
            // Adds one more halving after the loop; for the example above the loop gives 2 and the
            // result is 4, decoding to 1000x750.
            inSampleSize *= 2;// 宽或高大于屏幕，缩放一倍显示
        }
        return inSampleSize;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
            // Keeps doubling while pixels divided by the factor exceed twice the requested area,
            // e.g. 4000x3000 for 1000x1000 goes from 2 to 8: 6,000,000 and 3,000,000 are too many,
            // 1,500,000 is not.
            while ((width * height / inSampleSize) > (2 * reqWidth * reqHeight)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeImageIgnorOom(String path, BitmapFactory.Options options) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }

        // The caller's options object is changed in place, including inJustDecodeBounds and any
        // increased inSampleSize.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        boolean isOom = false;
        int tryCount = 0;
        do {
            tryCount++;
            // The first attempt keeps the caller's inSampleSize; each retry doubles it, treating 0
            // as 1, so 0 becomes 2, then 4.
            if (tryCount != 1)
                options.inSampleSize = Math.max(options.inSampleSize, 1) * 2;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
                isOom = false;
            } catch (OutOfMemoryError e) {
                isOom = true;
                e.printStackTrace();
            }
        } while (isOom);

        return bitmap;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize2(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

	/**
	 * Returns the default Display itself rather than a size.
	 */
	public static Display getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay();
	}
}
