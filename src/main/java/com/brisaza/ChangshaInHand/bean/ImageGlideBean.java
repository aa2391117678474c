/*
 * Pairs a width and a height, both public, mutable and set by the constructor.
 */
package com.brisaza.ChangshaInHand.bean;

public class ImageGlideBean {
    public int width;
    public int height;

    public ImageGlideBean (int width, int height) {
        this.width = width;
        this.height = height;
    }
}
