/*
 * Draws one small circle per page in a centered horizontal row and moves a highlight between them.
 * initIndicator must run first to build the dots and the points list; playByStartPointToNext then
 * recolors two dots at once and animates their scale over 200 ms. The highlight state lives only
 * in each dot's background and scale, so callers must pass the currently highlighted page as the
 * start.
 */
package com.brisaza.ChangshaInHand.ui.widget.emoji;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

import java.util.ArrayList;

/**
 * 表情页指示器：每页一个圆点，当前页的圆点放大并加深
 */
public class EmojiIndicatorView extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#ffcccccc");
    private static final int COLOR_SELECTED = Color.parseColor("#ff888888");
    /**
     * Scale of the highlighted dot; a 6dp dot is drawn at 9dp.
     */
    private static final float SCALE_SELECTED = 1.5f;

    /**
     * Dot diameter in pixels, also used as the margin on each side, so neighboring dots sit two
     * diameters apart.
     */
    private final int pointSize;
    /**
     * Dots in page order; the index equals the page number used for lookups.
     */
    private final ArrayList<View> points = new ArrayList<>();

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        pointSize = FormatObject.DipToPx(context, 6);
    }

    /**
     * 按页数生成圆点，第一页选中
     */
    public void initIndicator(int count) {
        // Clearing first lets this run again when the page count changes; a count of 0 leaves an
        // empty row.
        removeAllViews();
        points.clear();
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LayoutParams params = new LayoutParams(pointSize, pointSize);
            params.leftMargin = pointSize;
            params.rightMargin = pointSize;
            point.setBackground(createPoint(i == 0));
            if (i == 0) {
                point.setScaleX(SCALE_SELECTED);
                point.setScaleY(SCALE_SELECTED);
            }
            points.add(point);
            addView(point, params);
        }
    }

    /**
     * 从 startPosition 页切换到 nextPosition 页：前一个圆点缩小变浅，后一个放大加深
     */
    public void playByStartPointToNext(int startPosition, int nextPosition) {
        // Same index: nothing changes, so no color swap or animation runs.
        if (startPosition == nextPosition) {
            return;
        }
        // Throws IndexOutOfBoundsException if either index lies outside the dots built by
        // initIndicator.
        View start = points.get(startPosition);
        View next = points.get(nextPosition);
        // Colors switch at once; only the scale is animated.
        start.setBackground(createPoint(false));
        next.setBackground(createPoint(true));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(start, "scaleX", SCALE_SELECTED, 1f),
                ObjectAnimator.ofFloat(start, "scaleY", SCALE_SELECTED, 1f),
                ObjectAnimator.ofFloat(next, "scaleX", 1f, SCALE_SELECTED),
                ObjectAnimator.ofFloat(next, "scaleY", 1f, SCALE_SELECTED));
        set.setDuration(200);
        set.start();
    }

    /**
     * A new drawable on each call, so no two dots share one background object.
     */
    private static GradientDrawable createPoint(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        return drawable;
    }
}
