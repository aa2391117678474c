/*
 * Replaces TextView's drawing with its own pass over the existing Layout. Line breaks still come
 * from the layout, but each line is redrawn by hand. A line that ends a paragraph, or has fewer
 * than two characters, is drawn as is. Every other line is drawn one code point at a time, with
 * the same gap added between each pair.
 */
package com.brisaza.ChangshaInHand.ui.widget.text_view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的 TextView：除段落最后一行外，每行把剩余宽度平均分到字符之间，
 * 中文、长网址等没有空格的文字也能对齐
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout pass there are no line positions, so the default drawing is
        // used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // super.onDraw is skipped, so the current text colour and drawable state are applied to
        // the paint here.
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float left = getCompoundPaddingLeft();
        float top = getTotalPaddingTop();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // A line ending in a newline closes its paragraph; the last line is treated the same
            // way.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            if (line.endsWith("\n")) {
                line = line.substring(0, line.length() - 1);
            }
            float baseline = top + layout.getLineBaseline(i);
            // Counts code points, so a surrogate pair such as an emoji is one character, not two.
            int chars = line.codePointCount(0, line.length());
            if (paragraphEnd || chars < 2) {
                canvas.drawText(line, left, baseline, paint);
                continue;
            }
            // Example: width 300 and text measuring 270 across 4 characters give a gap of 30/3 =
            // 10 px between each pair.
            float gap = (width - paint.measureText(line)) / (chars - 1);
            float x = left;
            for (int offset = 0; offset < line.length(); ) {
                // Steps by whole code points so a surrogate pair is never split across two draw
                // calls.
                int next = offset + Character.charCount(line.codePointAt(offset));
                String c = line.substring(offset, next);
                canvas.drawText(c, x, baseline, paint);
                x += paint.measureText(c) + gap;
                offset = next;
            }
        }
    }
}
