/*
 * Mutable holder of a flag string, a Drawable icon and a selection state.
 */
package com.brisaza.ChangshaInHand.bean;

import android.graphics.drawable.Drawable;

public class ImageModel {
    public String flag = null;
    public Drawable icon = null;
    public boolean isSelected = false;
}
