/*
 * Lays out adapter views as a fixed three-column grid of horizontal rows inside a vertical
 * LinearLayout. Every cell is created at once, and nothing is recycled. Each setAdapter call
 * rebuilds all rows, and a tap on a cell goes to the stored item listener with that cell's
 * position.
 */
package com.brisaza.ChangshaInHand.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

/**
 * 不滚动的简单网格：按列数把适配器的每一项排成若干行，全部展开显示，
 * 适合放在 ScrollView 或弹窗里
 */
public class SimpleGridView extends LinearLayout {

    private static final int NUM_COLUMNS = 3;

    private final int spacing;
    private OnItemClickListener onItemClickListener;

    public SimpleGridView(Context context) {
        this(context, null);
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        spacing = FormatObject.DipToPx(context, 5);
    }

    public void setAdapter(SimpleGridAdapterInterFace adapter) {
        // Clears the previous grid, so repeated calls do not stack rows.
        removeAllViews();
        int count = adapter.getCount();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at positions 0, 3, 6 and so on, so row is already set whenever a
            // cell is added.
            if (i % NUM_COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            // convertView is always null here, so the adapter must build a fresh view for every
            // cell.
            View cell = adapter.getView(i, null, row);
            cell.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            row.addView(cell, cellParams());
        }
        // 最后一行不满时用空位补齐，保持列宽一致
        if (row != null) {
            // Example: 7 items leave 7 % 3 = 1 cell in the last row, so two blank views are added.
            // With 6 items the remainder is 0 and the loop does nothing.
            for (int i = count % NUM_COLUMNS; i > 0 && i < NUM_COLUMNS; i++) {
                row.addView(new View(getContext()), cellParams());
            }
        }
    }

    private LayoutParams cellParams() {
        // Zero width with weight 1 gives each cell an equal share of the row, which is why blanks
        // are needed to keep a short last row aligned.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(spacing, spacing, spacing, spacing);
        return params;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface SimpleGridAdapterInterFace {
        View getView(int position, View convertView, ViewGroup parent);

        int getCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
