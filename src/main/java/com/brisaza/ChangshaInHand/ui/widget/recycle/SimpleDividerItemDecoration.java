/*
 * Reserves space under every item except the last and paints a gray bar there. getItemOffsets sets
 * the bottom offset from the adapter position and the item count of the current layout state, and
 * onDraw repeats the same check before drawing, so bars match the reserved space. Bar height and
 * horizontal inset are fixed at construction; subclasses choose them through the protected
 * constructor.
 */
package com.brisaza.ChangshaInHand.ui.widget.recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;

/**
 * 竖向列表的细分割线：每条下方一条 1px 的浅灰线，左右各缩进 15dp，最后一条下方不画
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Bar height and bottom offset in pixels; the public constructor uses 1px.
     */
    private final int dividerHeight;
    /**
     * Horizontal inset in pixels from both of the list's padded edges.
     */
    private final int padding;
    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        this(context, 1, FormatObject.DipToPx(context, 15));
    }

    protected SimpleDividerItemDecoration(Context context, int dividerHeight, int padding) {
        this.dividerHeight = dividerHeight;
        this.padding = padding;
        paint.setColor(ContextCompat.getColor(context, R.color.color_f0f0f0));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get the offset and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight() - padding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same check as getItemOffsets, so no bar is drawn where no space was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The bar starts below the child's bottom margin, inside the space the offset added.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
