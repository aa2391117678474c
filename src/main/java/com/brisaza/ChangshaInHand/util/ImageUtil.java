/*
 * Turns a bitmap gray in place and shows it in an ImageView.
 */
package com.brisaza.ChangshaInHand.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * <p>图片处理Util类</p>
 *
 */
public class ImageUtil {

    /**
     * 设置图片为灰度图
     * @param imageView       要设置的imageview
     */
    public static void setGrayImg(ImageView imageView, Bitmap bitmap) {

        if(bitmap == null || imageView == null) {
            return ;
        }

        // Saturation 0 maps each pixel to gray. Drawing the bitmap over itself with this filter
        // rewrites its own pixels, so the Canvas needs a mutable bitmap and the caller's bitmap is
        // changed.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);

        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixColorFilter);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        imageView.setImageBitmap(bitmap);

    }


}
