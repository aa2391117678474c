/*
 * Adds long-press drag reordering to the expanding grid. A long press on an enabled cell takes a
 * bitmap snapshot of it, tells the DragAdapter to hide that position, and stops the parent from
 * intercepting touches. While that bitmap exists, onTouchEvent consumes every event and swaps the
 * dragged item with any non-fixed cell under the finger, and dispatchDraw paints the snapshot on
 * top. Up or cancel clears the bitmap and the hidden position. The adapter is cast to DragAdapter
 * without a check, so it must be one.
 */
package com.brisaza.ChangshaInHand.ui.widget.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brisaza.ChangshaInHand.R;

/**
 * 已订阅栏目的格子（tag 为 "userGridView"）：长按非固定栏目后可拖动，
 * 经过其他非固定栏目时与之交换位置，松手结束。点击仍由 OnItemClickListener 处理。
 */
public class DragGridView extends OtherGridView {

    private Bitmap dragBitmap;
    private int dragPosition = INVALID_POSITION;
    /**
     * Last touch point in view coordinates. dispatchTouchEvent records the down point so that
     * startDrag, which runs later from the long-press callback, knows where the finger is.
     */
    private float dragX, dragY;
    /**
     * Where the finger sits inside the snapshot, so the image keeps its grab point instead of
     * jumping to the finger's corner.
     */
    private float offsetX, offsetY;
    private final Paint dragPaint = new Paint();

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 200 out of 255 makes the floating snapshot partly see-through.
        dragPaint.setAlpha(200);
        setOnItemLongClickListener((parent, view, position, id) -> startDrag(view, position));
    }

    private boolean startDrag(View view, int position) {
        // 固定栏目不能拖动
        if (!view.findViewById(R.id.text_item).isEnabled()) {
            return false;
        }
        view.setDrawingCacheEnabled(true);
        // The cache is copied into a new bitmap before caching is turned off, because turning it
        // off discards the cached image.
        dragBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        // Example: a down at x=130 on a cell whose left edge is 100 gives offsetX=30, so the image
        // is drawn at dragX-30.
        offsetX = dragX - view.getLeft();
        offsetY = dragY - view.getTop();
        dragPosition = position;
        ((DragAdapter) getAdapter()).setHidePosition(position);
        if (getParent() != null) {
            // Keeps an enclosing scrolling parent from taking over the following move events as a
            // scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragX = ev.getX();
            dragY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragBitmap == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragX = ev.getX();
                dragY = ev.getY();
                // pointToPosition returns INVALID_POSITION for points between or outside cells.
                // Such points, and the cell already being dragged, leave the order unchanged.
                int target = pointToPosition((int) dragX, (int) dragY);
                if (target != INVALID_POSITION && target != dragPosition) {
                    DragAdapter adapter = (DragAdapter) getAdapter();
                    // A fixed cell is never a swap target, so fixed items keep their places at the
                    // top.
                    if (!adapter.getItem(target).isFixed()) {
                        adapter.exchange(dragPosition, target);
                        // exchange has already moved the hidden mark to target; this keeps the
                        // view's own index in step for the next move.
                        dragPosition = target;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragBitmap = null;
                dragPosition = INVALID_POSITION;
                ((DragAdapter) getAdapter()).setHidePosition(INVALID_POSITION);
                invalidate();
                break;
        }
        // Every event during a drag is consumed, so none reaches GridView's own scrolling or click
        // handling.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the snapshot floats above every cell.
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, dragX - offsetX, dragY - offsetY, dragPaint);
        }
    }
}
