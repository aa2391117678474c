/*
 * Holds the data behind the subscribed-column grid. It builds on OtherAdapter's list and cells by
 * adding one hidden cell, which DragGridView sets while a drag is running, and an in-place move
 * that reorders the caller's list. Because exchange moves the hidden mark together with the item,
 * the cell under the finger stays blank.
 */
package com.brisaza.ChangshaInHand.ui.widget.subscribe;

import android.content.Context;

import java.util.ArrayList;

/**
 * 已订阅栏目格子的适配器：固定栏目在前且不能移动，其余栏目可在 DragGridView 中拖动排序，
 * 排序直接写回传入的列表
 */
public class DragAdapter extends OtherAdapter {

    // 拖动中的格子位置，该格子不显示（由拖动的影像代替）
    private int hidePosition = -1;

    public DragAdapter(Context context, ArrayList<SubscribeItem> channelList) {
        super(context, channelList);
    }

    /**
     * 除固定栏目以外订阅的栏目数
     */
    public int getUserSubscribeCount() {
        int count = 0;
        for (SubscribeItem item : channelList) {
            if (!item.isFixed()) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected boolean isHidden(int position) {
        return position == hidePosition || super.isHidden(position);
    }

    void setHidePosition(int position) {
        hidePosition = position;
        notifyDataSetChanged();
    }

    /**
     * 把 from 位置的栏目移到 to 位置
     */
    void exchange(int from, int to) {
        // Remove-then-insert shifts the items in between. For example, moving 1 to 3 in [A,B,C,D]
        // gives [A,C,D], then [A,C,D,B].
        channelList.add(to, channelList.remove(from));
        hidePosition = to;
        notifyDataSetChanged();
    }
}
