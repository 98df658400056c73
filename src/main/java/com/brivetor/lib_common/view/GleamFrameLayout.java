/*
 * Draws a focus highlight on top of a FrameLayout's children. While the view has focus it paints a
 * frame drawable over the whole view, sweeps a faint diagonal light band across it frame by frame,
 * and scales the view up once; when it loses focus it scales back and resets the sweep. Attributes
 * read at construction choose rounded-rectangle or circle mode, corner radius, scale ratio and
 * animation time. onLayout records the size and puts the sweep origin one full width and height
 * above-left of the view; draw() then moves that origin each frame and re-posts itself until the
 * band has crossed the view.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogUtils;

import com.brivetor.lib_common.R;

public class GleamFrameLayout extends FrameLayout {
    /**
     * Fallback frame drawables for circle and rectangle mode, used by drawGleam when no drawable
     * was read from attributes.
     */
    @DrawableRes
    private final int circleShapeRes = R.drawable.focus_shape_7;
    @DrawableRes
    private final int rectShapeRes = R.drawable.focus_shape_6;

    /**
     * Size captured in onLayout and used for the drawable bounds, the band shape and the sweep
     * step, so it is 0 until the first layout.
     */
    private float viewWidth;
    private float viewHeight;

    private int type;//0-矩形，1-圆形

    private boolean scaled;// 是否已执行放大动画

    /**
     * initAttributes reads only the drawable that matches type, so the other one stays null.
     */
    private Drawable rectDrawable;//圆角矩形区域
    private Drawable circleDrawable;//圆形区域

    private float borderRadius;//圆角半径(仅针对圆角边框)

    /**
     * Defaults to 1.05 when the attribute is absent; it is the target of the scale-up animation.
     */
    private float scaleRatio;//缩放倍率(可自定义)
    /**
     * Fixed at 1 and used as the target of the scale-down animation.
     */
    private float normalScale;//原始倍率
    /**
     * 光扫当前的起点坐标
     */
    private float shineX;
    private float shineY;

    /**
     * Both are reused on every frame; only the shader set on the paint is replaced.
     */
    private Paint paint = null;
    private Matrix matrix;

    /**
     * Duration in ms of both scale animations; defaults to 100.
     */
    private int animateTime;

    public GleamFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public GleamFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GleamFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /*初始化属性信息*/
    private void initAttributes(Context context, AttributeSet attrs) {//初始化属性信息
        // Children may draw beyond this layout's bounds, and clearing will-not-draw keeps this
        // ViewGroup's own draw pass, which the draw() override needs.
        setClipChildren(false);
        setClipToPadding(false);
        setWillNotDraw(false);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GleamFrameLayout);
        borderRadius = array.getDimension(R.styleable.GleamFrameLayout_gflBorderRadius, getDimenSize(R.dimen.width_16));
        scaleRatio = array.getFloat(R.styleable.GleamFrameLayout_gflScaleRatio, 1.05f);
        type = array.getInt(R.styleable.GleamFrameLayout_gflType, 0);
        animateTime = array.getInt(R.styleable.GleamFrameLayout_gflAnimateTime, 100);
        // Type 0 selects the rectangle drawable; any other value selects the circle.
        if (type == 0) {
            rectDrawable = array.getDrawable(R.styleable.BorderImageView2_RectangleRes);
        } else {
            circleDrawable = array.getDrawable(R.styleable.BorderImageView2_CircleRes);
        }

        this.setRadius(borderRadius);
        // The array must not be read after recycle, so every attribute is read before this line.
        array.recycle();

        normalScale = 1f;//原始倍率

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿画笔
        matrix = new Matrix();
    }



    private void setRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the frame and the light band land on top of them.
        super.draw(canvas);
        if (canvas != null) {
            try {
                if (type == 0){
                    drawGleam(rectDrawable, canvas, type);
                }else {
                    drawGleam(circleDrawable, canvas, type);
                }
            } catch (Exception e) {
                LogUtils.errorWithStack("error==>", e);
            }
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Each layout pass restarts the sweep from the top-left outside corner.
        shineX = -viewWidth;
        shineY = -viewHeight;
    }

    /**
     * Takes effect the next time a scale animation starts.
     */
    public void setmAnimateTime(int time) {
        this.animateTime = time;
    }

    public void setmScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    private float getDimenSize(@DimenRes int id) {
        return getResources().getDimension(id);
    }


    /*绘制图层*/
    private void drawGleam(Drawable focusRes, Canvas canvas, int type) {
        /*判断是否获得焦点*/
        if (isFocused()) {
            // The fallback is only assigned to the local variable; the field stays null, so the
            // resource is looked up again on every focused draw.
            if (focusRes == null) {
                if (type == 0)
                    focusRes = getContext().getResources().getDrawable(rectShapeRes);
                else
                    focusRes = getContext().getResources().getDrawable(circleShapeRes);

            }
            // The frame drawable is stretched to the full view size.
            focusRes.setBounds(new Rect(0, 0, (int) viewWidth, (int) viewHeight));
            focusRes.draw(canvas);

            // The sweep is still running while the origin has not passed the right edge or the
            // bottom edge.
            if (shineX < viewWidth || shineY < viewHeight) {
                //光线扫过
                LinearGradient linearGradient = new LinearGradient(
                        shineX, shineY, viewWidth, viewHeight,
                        new int[]{0x00FFFFFF, 0x17F2F2F2, 0x00FFFFFF},
                        new float[]{0f, 0.5f, 1f},
                        Shader.TileMode.CLAMP);

                // Both ends of the gradient have alpha 0, and only the midpoint is faintly
                // visible. Because the local matrix is also translated by the origin, the gradient
                // spans from twice the origin to the origin plus the view size: with W=200 and
                // shineX=-100 it runs from x=-200 to x=100.
                paint.setShader(linearGradient);
                matrix.setTranslate(shineX, shineY);
                linearGradient.setLocalMatrix(matrix);

                // The rectangle mode uses borderRadius corners; the circle is centred, with a
                // radius of half the shorter side, e.g. 50 for a 200x100 view.
                if (type == 0)
                    canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), borderRadius, borderRadius, paint);//Gradient
                else
                    canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth >= viewHeight ? viewHeight / 2f : viewWidth / 2f, paint);

                // Each frame moves the origin by a tenth of the size, so from -W it takes 20
                // frames to reach W, about 500 ms at 25 ms per frame.
                shineX += (viewWidth + 0) / 10f;
                shineY += (viewHeight + 0) / 10f;


                /*按较长的一边判断光扫是否结束*/
                if (viewWidth > viewHeight) {
                    if (shineX < viewWidth)
                        postInvalidateDelayed(25);//约40fps
                    else {
                        shineX = -viewWidth;
                        shineY = -viewHeight;
                    }
                } else {
                    if (shineY < viewHeight)
                        postInvalidateDelayed(25);//约40fps
                    else {
                        shineX = -viewWidth;
                        shineY = -viewHeight;
                    }
                }
            }
            // draw runs on every sweep frame, and this flag starts the scale-up animation only
            // once per focus period.
            if (!scaled) {
                animate().scaleX(this.scaleRatio).scaleY(this.scaleRatio).setDuration(animateTime).start();//实现放大效果
                scaled = true;//已放大
            }
        } else {
            // This runs on every unfocused draw. It clears the flag so the next focus scales the
            // view up again, and it parks the sweep origin.
            animate().scaleX(normalScale).scaleY(normalScale).setDuration(animateTime).start();//恢复原始大小
            scaled = false;
            shineX = -viewWidth;
            shineY = -viewHeight;
        }
    }

}
