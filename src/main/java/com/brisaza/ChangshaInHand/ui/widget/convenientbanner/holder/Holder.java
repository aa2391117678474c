/*
 * Page view contract over a data type T: createView returns the page's view, and UpdateUI receives
 * the context, the page's data position and its item.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播页的视图持有者：先 createView 创建页面视图，再 UpdateUI 绑定该页数据
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
