/*
 * Butter Knife binder for AreaFragment. The constructor looks up each required view in source by
 * id and writes it into the fragment's fields, and unbind nulls those fields and drops the target.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AreaFragment_ViewBinding implements Unbinder {
    private AreaFragment target;

    public AreaFragment_ViewBinding(AreaFragment target, View source) {
        this.target = target;

        // The required lookup fails if the id is absent from source; the AsType variant also casts
        // to the given class, and the quoted field name goes into the error text.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'mViewPadding'");
        target.mImgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'mImgHeadBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        AreaFragment target = this.target;
        // A second unbind finds target already null and throws, so each binder unbinds once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.magicIndicator = null;
        target.mViewPadding = null;
        target.mImgHeadBg = null;
    }
}
