/*
 * Wraps an image source, either a String address or an int resource id boxed as an Integer. The
 * constructor is private, so the two factories are the only way to build one, and getSource hands
 * back the held object as it is.
 */
package com.gallevio.sensesupport_android_v2.imageload.core;

/**
 * 图片来源：网络地址或本地资源id
 */
public class SourceWrapper {

    private final Object source;

    private SourceWrapper(Object source) {
        this.source = source;
    }

    public static SourceWrapper url(String url) {
        return new SourceWrapper(url);
    }

    public static SourceWrapper res(int resId) {
        return new SourceWrapper(resId);
    }

    /**
     * String地址或Integer资源id，交给Glide的load
     */
    public Object getSource() {
        return source;
    }
}
