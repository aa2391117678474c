/*
 * Single-method callback, usable as a lambda, for taps on a banner page.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner.listener;

/**
 * 轮播页点击，position 为数据列表中的位置
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
