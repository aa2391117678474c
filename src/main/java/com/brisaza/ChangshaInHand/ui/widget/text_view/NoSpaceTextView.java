/*
 * Trims the blank band that font metrics leave above and below the text. After each normal measure
 * it compares the font's top and bottom metrics with the pixel bounds of the first and last
 * laid-out lines. It shifts the top padding by the top difference and cuts the bottom difference
 * from the measured height. A flag set by setText makes one follow-up measure pass run so the new
 * padding is used.
 */
package com.brisaza.ChangshaInHand.ui.widget.text_view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class NoSpaceTextView extends AppCompatTextView {

    /**
     * Text set by the superclass constructor does not leave this set, since this initializer runs
     * after super() returns.
     */
    private boolean refreshMeasure = false;

    public NoSpaceTextView(Context context) {
        super(context);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        refreshMeasure = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These checks guarantee getLinesText returns at least one entry, so lines[0] and the last
        // index are valid.
        if (getLayout() != null && getLineCount() > 0) {
            removeSpace(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void removeSpace(int widthMeasureSpec, int heightMeasureSpec) {
        String[] lines = getLinesText();
        TextPaint paint = getPaint();
        Rect bound = new Rect();
        String firstLineText = lines[0];
        paint.getTextBounds(firstLineText, 0, firstLineText.length(), bound);
        Paint.FontMetricsInt metricsInt = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(metricsInt);
        // Both values lie above the baseline and are negative: font top -30 and glyph top -22 give
        // -8, so the top padding shrinks by 8 pixels.
        int offsetTop = metricsInt.top - bound.top;
        int originTopPadding = this.getTopPaddingOffset();
        int paddingTop = originTopPadding + offsetTop;
        setPadding(this.getLeftPaddingOffset(), paddingTop
                , this.getRightPaddingOffset(), this.getBottomPaddingOffset());

        String lastLineText = lines[lines.length - 1];
        paint.getTextBounds(lastLineText, 0, lastLineText.length(), bound);
        int offsetBottom = metricsInt.bottom - bound.bottom;
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - offsetBottom);
        // The flag is cleared before measure() because measure calls onMeasure and so this method
        // again; that second pass stops here.
        if (refreshMeasure) {
            refreshMeasure = false;
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private String[] getLinesText() {
        String[] ls = new String[this.getLineCount()];
        String text = this.getText().toString();
        Layout layout = this.getLayout();
        int start = 0;
        // Each substring runs from the previous line end to getLineEnd(i), so line breaks and
        // trailing spaces stay with their line.
        for (int i = 0; i < this.getLineCount(); i++) {
            int end = layout.getLineEnd(i);
            ls[i] = text.substring(start, end);
            start = end;
        }
        return ls;
    }
}
