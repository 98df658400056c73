/*
 * Replaces TextView's text drawing with its own pass that stretches wrapped lines to the full view
 * width. onDraw walks the lines of the existing Layout and moves the shared baselineY down one
 * line at a time. A line that is not the last and wraps without a line break goes to
 * drawJustifiedLine, which draws it character by character with equal extra gaps; every other line
 * is drawn unchanged from x 0. A leading pair of ASCII spaces or of full-width spaces is drawn
 * without stretching.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {

    // text view的宽度
    private  int viewWidth;
    /**
     * Reset at the start of each onDraw and read by drawJustifiedLine for the current line.
     */
    private  int baselineY;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 画一行文本
     * @param canvas
     * @param x
     * @param line
     * @param lineWidth
     */

    private void drawJustifiedLine(Canvas canvas, final int x, String line,final float lineWidth) {
        // Drawing starts at x 0 on the current baselineY.
        float currX = 0;
        float textWidth;
        String subLine = null;
        // After the indent is drawn the line is shortened, so the counts below exclude it.
        if (hasIndent(line)) { // 绘制缩进行的两个空格
            subLine = "  ";
            canvas.drawText(subLine, currX, baselineY, getPaint());
            textWidth = StaticLayout.getDesiredWidth(subLine, getPaint());
            currX += textWidth;
            line = line.substring(2);

        }

        int start = 0, end = line.length();
        if (line.length() > 2 && line.charAt(0) == 12288 && line.charAt(1) == 12288) {
            // 行首两个全角空格原样绘制，不参与拉伸
            subLine = line.substring(0, 2);
            textWidth = StaticLayout.getDesiredWidth(subLine, getPaint());
            canvas.drawText(subLine, currX, baselineY, getPaint());
            currX += textWidth;
            start += 2;
        }

        // Number of gaps between the characters being stretched.
        int skip = end - start - 1;
        float per = 0;

        // Spare width is shared equally among the gaps. For viewWidth 300, lineWidth 280 and 11
        // characters there are 10 gaps, so 2 px each. lineWidth covers the whole line, prefixes
        // included.
        per = (viewWidth - lineWidth) / skip;


        for (int i = start; i < line.length(); i++) {
            textWidth = StaticLayout.getDesiredWidth(line.charAt(i) + "", getPaint());
            canvas.drawText(line.charAt(i) + "", currX, baselineY, getPaint());
            currX += textWidth + per;
        }

    }

    /**
     * A line that ends with char code 10, a line feed, ends at an explicit break; such lines and
     * null or empty lines are drawn without stretching.
     */
    private boolean isSoftWrapped(String line){
        if(line == null || line.length() == 0 || line.charAt(line.length()-1) == 10){
            return false;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        // onDraw does not call super, so the paint's color and state are set here.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        // The measured width includes padding, while the text is drawn from x 0.
        viewWidth = getMeasuredWidth();

        String text = getText().toString();
        baselineY = 0;
        // The first baseline sits one text size below the top.
        baselineY += (int) getTextSize();

        Layout layout = getLayout();
        // Before the first measure there is no Layout, so nothing is drawn.
        if(layout == null){
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Line advance from font metrics: ascent -30 and descent 8 give 38, and with multiplier
        // 1.2 and add 0 that becomes 45.
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());


        for (int lineNum = 0; lineNum < layout.getLineCount(); lineNum++) {
            int lineStart = layout.getLineStart(lineNum);
            int lineEnd = layout.getLineEnd(lineNum);
            float lineMeasure = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint()); //相对真实
            //获取每一行的text
            String line = text.substring(lineStart,lineEnd);

            // The last line is never stretched.
            if (lineNum < layout.getLineCount() - 1){
                if(isSoftWrapped(line)){
                    drawJustifiedLine(canvas, lineStart , line, lineMeasure);
                }else {
                    canvas.drawText(line, 0, baselineY, textPaint);
                }

            }else {
                canvas.drawText(line, 0, baselineY, textPaint);
            }

            baselineY += textHeight;

        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private boolean hasIndent(final String line) {
        if (line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ') {
            return true;
        } else {
            return false;
        }
    }
}
