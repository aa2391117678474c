/*
 * Adds spacing between RecyclerView items and optionally paints it. getItemOffsets sets each
 * item's offsets from its adapter position and the layout manager: a grid splits the gap across
 * columns, a linear list adds it before every item but the first. onDraw fills the part of each
 * child's decorated bounds outside the child with the paint color, and draws nothing when the
 * color is transparent.
 */
package com.brisaza.ChangshaInHand.ui.widget.recycle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格（或单行/单列列表）的等宽间隔：只在条目之间留 space 像素，四周不留；
 * 给了颜色时间隔画成该颜色，否则透明
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint;

    public GridDividerItemDecoration(int space) {
        this(space, Color.TRANSPARENT);
    }

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position keep zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is checked first because it extends LinearLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // The column comes from the position alone, which holds only when every item spans a
            // single column.
            int column = position % spanCount;
            // 每列分到的左右间隔之和相同，列宽因此相等
            outRect.left = column * space / spanCount;
            // Example with space 30 and 3 columns: column 0 gets 0 left and 20 right, column 1
            // gets 10 and 10, column 2 gets 20 and 0; each column gives up 20px.
            outRect.right = space - (column + 1) * space / spanCount;
            // Only items below the first row get a top gap, so the grid's top edge has none.
            outRect.top = position >= spanCount ? space : 0;
        } else if (layoutManager instanceof LinearLayoutManager) {
            // The first item gets no offset, so the list has no gap at its start.
            if (position > 0) {
                if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
                    outRect.left = space;
                } else {
                    outRect.top = space;
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Transparent is what the one-argument constructor sets, and then nothing is painted.
        if (paint.getColor() == Color.TRANSPARENT || parent.getLayoutManager() == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds include the decoration offsets and margins, so the four rectangles
            // between them and the child's edges cover the gap around the child.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            c.drawRect(bounds.left, bounds.top, bounds.right, top, paint);
            c.drawRect(bounds.left, bottom, bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, top, left, bottom, paint);
            c.drawRect(right, top, bounds.right, bottom, paint);
        }
    }
}
