/*
 * Fluent image loader over Glide. Static factories wrap a URL, a resource id or a SourceWrapper,
 * and each option method records one setting and returns the same builder. into turns the recorded
 * settings into one RequestOptions and starts the load on the target view. Fields stay set after
 * into, so reusing a builder repeats every option. Two static helpers clear Glide's disk and
 * memory caches through the application context.
 */
package com.gallevio.sensesupport_android_v2.imageload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.imageload.core.SourceWrapper;
import com.gallevio.sensesupport_android_v2.util.DensityUtil;

/**
 * 图片加载（Glide），链式调用：CSWBImage.source(url).placeholder(res).asRound(8).into(imageView)
 */
public class CSWBImage {

    private final SourceWrapper source;
    /**
     * Zero means no placeholder; a drawable placeholder, when set, takes precedence over this.
     */
    private int placeholderRes;
    private Drawable placeholderDrawable;
    private int failureRes;
    /**
     * 圆角（dp），0为不处理
     */
    private int roundRadius;
    /**
     * When both are set, circle takes precedence over roundRadius.
     */
    private boolean circle;
    private boolean bitmap;
    private boolean noCache;
    private ImageView.ScaleType scaleType;
    /**
     * resize applies only when both width and height are positive; a single dimension is ignored.
     */
    private int width;
    private int height;

    private CSWBImage(SourceWrapper source) {
        this.source = source;
    }

    public static CSWBImage source(String url) {
        return new CSWBImage(SourceWrapper.url(url));
    }

    public static CSWBImage source(int resId) {
        return new CSWBImage(SourceWrapper.res(resId));
    }

    public static CSWBImage source(SourceWrapper source) {
        return new CSWBImage(source);
    }

    public CSWBImage placeholder(int resId) {
        this.placeholderRes = resId;
        return this;
    }

    public CSWBImage placeholder(Drawable drawable) {
        this.placeholderDrawable = drawable;
        return this;
    }

    /**
     * 加载失败显示的图片
     */
    public CSWBImage failure(int resId) {
        this.failureRes = resId;
        return this;
    }

    /**
     * A radius of 0 or less leaves the corners square.
     */
    public CSWBImage asRound(int radius) {
        this.roundRadius = radius;
        return this;
    }

    public CSWBImage asCircle() {
        this.circle = true;
        return this;
    }

    /**
     * 以Bitmap加载（into的RequestListener收到Bitmap）
     */
    public CSWBImage asBitmap() {
        this.bitmap = true;
        return this;
    }

    /**
     * 不使用内存和磁盘缓存
     */
    public CSWBImage noCache() {
        this.noCache = true;
        return this;
    }

    public CSWBImage scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * 指定加载尺寸（px）
     */
    public CSWBImage resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(ImageView imageView) {
        into(imageView, null);
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView imageView, RequestListener listener) {
        // The scale type is set on the view itself; a rounded load still center-crops the bitmap.
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
        // Glide.with(imageView) ties the load to the view's hosting screen, and a new into on the
        // same view cancels the previous load. The raw RequestBuilder is why the unchecked warning
        // is suppressed.
        RequestBuilder builder = bitmap ? Glide.with(imageView).asBitmap() : Glide.with(imageView).asDrawable();
        // A null listener is accepted and means no callback.
        builder.load(source.getSource()).apply(buildOptions()).listener(listener).into(imageView);
    }

    private RequestOptions buildOptions() {
        RequestOptions options = new RequestOptions();
        if (placeholderDrawable != null) {
            options = options.placeholder(placeholderDrawable);
        } else if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        if (failureRes != 0) {
            options = options.error(failureRes);
        }
        if (circle) {
            options = options.circleCrop();
        } else if (roundRadius > 0) {
            // CenterCrop runs first, so the corners are rounded on the cropped image;
            // DensityUtil.dp2px converts the dp radius to pixels.
            options = options.transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(roundRadius)));
        }
        if (noCache) {
            // Skips both caches, so every load goes back to the source.
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (width > 0 && height > 0) {
            // For example, resize(200, 100) loads at 200x100 px whatever the view's size.
            options = options.override(width, height);
        }
        return options;
    }

    /**
     * 清除磁盘缓存（须在子线程调用）
     */
    public static void clearDiskCaches() {
        Glide.get(AppMaster.getInstance().getAppContext()).clearDiskCache();
    }

    /**
     * 清除内存缓存（须在主线程调用）
     */
    public static void clearMemoryCaches() {
        Glide.get(AppMaster.getInstance().getAppContext()).clearMemory();
    }
}
