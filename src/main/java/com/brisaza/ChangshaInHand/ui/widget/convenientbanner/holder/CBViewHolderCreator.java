/*
 * Factory interface: each createHolder call must return a new Holder, so no two pages share one
 * view holder.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder;

/**
 * 为每一页创建新的 Holder
 */
public interface CBViewHolderCreator<T> {
    Holder<T> createHolder();
}
