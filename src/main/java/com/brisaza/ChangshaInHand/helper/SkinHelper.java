/*
 * Gives list, header and tab views a grey look while the skin type is gray and leaves them
 * unchanged otherwise. Most public methods just call changeSkin, which renders the whole view
 * through a zero-saturation hardware layer. A few instead tint an image with one fixed colour, or
 * return a colour to use. The skin type is looked up on every call rather than cached.
 */
package com.brisaza.ChangshaInHand.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.imageload.core.SourceWrapper;

/**
 * 换肤：皮肤类型来自 AppInfoManager.getAppSkinType()，2 为灰色皮肤（与 MainActivity、各 Provider 一致）。
 * 灰色皮肤下，列表图片与各图标、按钮整体去色绘制；其它皮肤保持原样。
 */
public class SkinHelper {

    private static final int GRAY_COLOR = Color.parseColor("#555555");

    private static boolean isGraySkin() {
        return AppInfoManager.getInstance().getAppSkinType() == 2;
    }

    /**
     * 灰色皮肤：以饱和度为0的画笔绘制整个控件（含文字、背景与图片）
     */
    private static void changeSkin(View view) {
        // Null views are ignored, so callers may pass views that are optional.
        if (view == null || !isGraySkin()) {
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // A hardware layer draws the view offscreen and composites it through the paint's colour
        // filter, which greys every pixel of the view and its content. The layer costs GPU memory
        // while the view keeps it.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 列表图片，placeholderRes 为0时不设占位图
     */
    public static void showNewsListImg(ImageView imageView, String path, int placeholderRes) {
        // Delegates with radius 0, which gives square corners.
        showNewsListImg(imageView, path, placeholderRes, 0);
    }

    /**
     * 列表图片，radius 大于0时为圆角（dp，999即为圆形）
     */
    public static void showNewsListImg(ImageView imageView, String path, int placeholderRes, int radius) {
        // The load starts before the skin check, and the layer filter applies to whatever the
        // loader draws into the view later.
        CSWBImage.source(path).placeholder(placeholderRes).asRound(radius).into(imageView);
        changeSkin(imageView);
    }

    public static void showNewsListImg(ImageView imageView, SourceWrapper source, int placeholderRes) {
        // Same as above, but the image comes from a prebuilt source wrapper and is never rounded.
        CSWBImage.source(source).placeholder(placeholderRes).into(imageView);
        changeSkin(imageView);
    }

    public static void changeNewsListBtnMore(TextView textView) {
        changeSkin(textView);
    }

    public static void changeNewsListOfHotNewsIcon(ImageView imageView) {
        changeSkin(imageView);
    }

    /**
     * 热点专题标签背景
     */
    public static int changeNewsListOfHotSubject() {
        // Returns a colour resource id, not a colour value; resolve it with ContextCompat.getColor
        // before use.
        return isGraySkin() ? R.color.color_666666 : R.color.color_DE0000;
    }

    public static void changeVideoBigImageListOfVideoIcon(ImageView imageView) {
        changeSkin(imageView);
    }

    public static void changeNewsListOfFlipNews(ImageView imageView) {
        changeSkin(imageView);
    }

    public static void changeNewsListOfMarqueeNews(ImageView imageView) {
        changeSkin(imageView);
    }

    public static void changeNewsListOfWxMatrix(ImageView imageView) {
        changeSkin(imageView);
    }

    public static void changeWeixinArticleMore(TextView textView, Context context) {
        if (isGraySkin()) {
            // The text gets the fixed grey colour first, and then the whole view is desaturated as
            // well.
            textView.setTextColor(GRAY_COLOR);
        }
        changeSkin(textView);
    }

    public static void changeNewsGroupFlipListImg(ImageView imageView) {
        changeSkin(imageView);
    }

    public static void changeNewsHeadBg(ImageView imageView) {
        changeSkin(imageView);
    }

    public static void changeImageTint(Context context, ImageView imageView) {
        if (isGraySkin()) {
            // Unlike changeSkin, this tints the image pixels with one solid colour in the default
            // SRC_ATOP mode, which keeps their alpha. It leaves the view untouched outside the
            // gray skin.
            imageView.setColorFilter(GRAY_COLOR);
        }
    }

    public static void changeNewsLogo(ImageView imageView) {
        changeSkin(imageView);
    }

    public static void changeNewsSearchBg(View view) {
        changeSkin(view);
    }

    public static int changeNewsTabTitleSelectColor(Context context) {
        // Returns a colour value, not a resource id, unlike changeNewsListOfHotSubject.
        return isGraySkin() ? GRAY_COLOR : ContextCompat.getColor(context, R.color.color_DE0000);
    }

    public static int changeNewsTabTitleNormalColor(Context context) {
        // The same colour in every skin.
        return ContextCompat.getColor(context, R.color.color_666666);
    }
}
