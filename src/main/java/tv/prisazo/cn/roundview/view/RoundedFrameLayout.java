/*
 * Clips itself and its children to a rounded rectangle with a 5dp radius. draw rebuilds the path
 * from the current size, clips the canvas to it, draws, and restores the canvas.
 */
package tv.prisazo.cn.roundview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to rounded corners.
 */
public class RoundedFrameLayout extends FrameLayout {
    private final Path clipPath = new Path();
    private final float radius;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5dp is converted to pixels once, for example 10px at density 2.0.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // A layout without background skips draw(), which does the clipping.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Rebuilt on each draw so that the rectangle follows size changes; reset drops the
        // previous one.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restoreToCount keep the clip from affecting whatever the parent draws
        // afterwards.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
