/*
 * Shows an image through one matrix built from two parts: a base that fits the image centered in
 * the view, and a user part holding zoom and pan. Pinches, drags and double taps change only the
 * user matrix; applyMatrix then shifts it so the image stays centered or covers the view, and sets
 * the combined matrix. The base is rebuilt, and zoom cleared, whenever the drawable or the view's
 * frame changes. During touches the view asks its parent not to intercept while zoomed and away
 * from the side edges.
 */
package com.brisaza.ChangshaInHand.ui.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：图片先完整居中显示，双指缩放（1 到 3 倍），双击在原始大小和 2 倍之间切换，
 * 放大后可拖动；拖到图片边缘时把触摸交还给父控件（如 ViewPager 翻页）。
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit-center mapping from drawable pixels to view pixels; it depends only on the image and
     * view sizes.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied after the base; its X scale is the zoom that getScale reports, 1
     * meaning fit.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch result of base then user matrix, handed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Image bounds on screen after the last applyMatrix; onTouchEvent reads them for the edge
     * check.
     */
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the factor so zoom stays within 1 to 3: at 2.5x a factor of 1.4 would
                // give 3.5x, so it becomes 3 / 2.5 = 1.2.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                // Scaling around the focal point keeps the spot between the fingers in place.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored while a pinch runs, so two-finger movement does not also pan.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are previous minus current position, hence the sign flip.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.01 margin absorbs float error, so a zoom of 1.999 counts as at 2x and the
                // tap zooms out.
                boolean zoomIn = getScale() < DOUBLE_TAP_SCALE - 0.01f;
                // Reset, then for zoom in scale 2x around the tap point; otherwise the image
                // returns to fit.
                suppMatrix.reset();
                if (zoomIn) {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps confirmed as not starting a double tap go to the view's click
                // listener.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时（读取 src 属性）本类的字段尚未初始化
        if (suppMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            // A new size invalidates the fit, so zoom and pan are reset too.
            updateBaseMatrix();
        }
        return changed;
    }

    /**
     * 图片按 FIT_CENTER 放进视图，并清除缩放
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        // Without a drawable, a laid-out view and a positive intrinsic size no fit can be
        // computed, so an identity matrix is shown; a ColorDrawable, for example, reports -1.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(baseMatrix);
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // Example: a 2000x1000 image in a 1000x1000 view scales by 0.5 to 1000x500 and moves down
        // 250 to center.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private float getScale() {
        // Reading MSCALE_X as the zoom holds because suppMatrix only ever receives scales and
        // translations.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 限制平移：图片比视图小时居中，比视图大时不露出空白
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // First pass: map the image bounds with the current matrices to see how far they stray
            // from the view.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            // The corrective shift is stored in suppMatrix, so it carries into the next gesture.
            suppMatrix.postTranslate(correction(displayRect.left, displayRect.right, getWidth()),
                    correction(displayRect.top, displayRect.bottom, getHeight()));
        }
        // Rebuilt after the correction so the drawn matrix includes the shift; this also runs
        // without a drawable.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int viewSize) {
        float size = end - start;
        // Image no larger than the view: center it; e.g. size 600 starting at 100 in a 1000 view
        // moves by 200 - 100 = 100.
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        // Larger than the view: a gap at the start edge is pulled back to 0 (start 50 gives -50),
        // one at the end edge out to viewSize.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // 放大后自己处理拖动；已到左右边缘时让父控件可以拦截
            boolean atEdge = displayRect.left >= -1 || displayRect.right <= getWidth() + 1;
            // The parent may intercept when not zoomed or at a side edge, but never while more
            // than one finger is down; the 1px tolerance covers rounding.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f && !atEdge || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so the detectors see the whole gesture; clicks come only
        // through onSingleTapConfirmed.
        return true;
    }
}
