/*
 * TextView that draws a rounded bar under its text while setFocuse has marked it focused. The
 * constructor reads the bar's offsets, height and color from attributes into a fill paint. onDraw
 * draws the text normally and then places the bar using the text bounds and font metrics.
 */
package com.brivetor.lib_common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.brivetor.lib_common.R;

/**
 * 底部横线的TextView
 */
@SuppressLint("AppCompatCustomView")
public class MyTextViewLine extends TextView {

    private int lineHeight = 0;            //底部选中线高度
    private int lineColor = 0;             //底部选中线颜色
    private int leftReduce = 0;            //底部选中线向左减少长度
    private int rightReduce = 0;           //底部选中线向右减少长度
    /**
     * Vertical shift in px added to the bar's computed top.
     */
    private int topOffset = 0;
    /**
     * Set only by setFocuse, independent of the view's real focus.
     */
    private boolean focused;
    private Context context;
    private Paint linePaint;


    public MyTextViewLine(Context context) {
        this(context, null);
    }

    public MyTextViewLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextViewLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        // Defaults are given in dp and converted to px by dpToPx.
        leftReduce = typedArray.getDimensionPixelOffset(R.styleable.MyTextView_bottlineLeftReduce, dpToPx(2));
        rightReduce = typedArray.getDimensionPixelOffset(R.styleable.MyTextView_bottlineRightReduce, dpToPx(0));
        // On API 19 and below the right reduction is halved.
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            rightReduce = rightReduce / 2;
        }
        topOffset = typedArray.getDimensionPixelOffset(R.styleable.MyTextView_bottlineTop, dpToPx(0));
        lineColor = typedArray.getColor(R.styleable.MyTextView_bottlineColor, getResources().getColor(R.color.text_selected_color_2));
        lineHeight = typedArray.getDimensionPixelOffset(R.styleable.MyTextView_bottlineHeight, dpToPx(2));
        typedArray.recycle();

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineHeight);
        linePaint.setStyle(Paint.Style.FILL);
    }


    public int dpToPx(float dp) {
        // Uses the system display density rather than the context's, and adding 0.5 rounds:
        // density 1.5 and 3 dp give 4.5 + 0.5, which is 5.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        TextPaint localTextPaint2 = getPaint();
        // Only the width of the text bounds is used below.
        localTextPaint2.getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
        // Works out to about half the height plus half the font box height: a height of 40, top
        // -20 and bottom 5 give 20 + 12.5 - 5, truncated to 27, plus 5, which is 32.
        int i = (int) ((int) ((getMeasuredHeight() / 2) + (localTextPaint2.getFontMetrics().bottom - localTextPaint2.getFontMetrics().top) / 2 - localTextPaint2.getFontMetrics().bottom) + localTextPaint2.getFontMetrics().bottom);

        // The bar is shifted right by twice leftReduce and is rightReduce shorter than the text:
        // view 200, text 100 and leftReduce 2 give 54 to 154.
        int left = (getMeasuredWidth() - rect.width()) / 2 + leftReduce * 2;
        int right = left + rect.width() - rightReduce;

        if (focused) {
            RectF lineRect = new RectF(left, i + topOffset, right, i + lineHeight + topOffset);
            canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * invalidate brings the redraw that shows or hides the line.
     */
    public void setFocuse(boolean focused) {
        this.focused = focused;
        requestLayout();
        invalidate();
    }

}
