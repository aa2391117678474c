package com.brisaza.ChangshaInHand.ui.widget.advertswitcher;

import android.view.View;

/**
 * 广告切换控件的数据适配接口
 * @param <T>
 */
public interface IAdvertAdapter<T> {

    // 获取总数
    int getCount();

    // 获取item
    T getItem(int index);

    // 创建item视图
    View makeView();

    // 绑定视图
    void bindView(View view, T content);

}
