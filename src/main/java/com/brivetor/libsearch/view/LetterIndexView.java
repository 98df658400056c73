/*
 * Custom view that draws letter labels from string-array resources in a single row or in a grid,
 * and moves a selected index with D-pad keys. Construction reads styled attributes first, because
 * the paint colour and both array resource ids come from them, then loads the labels and the
 * per-label spacing. onDraw lays labels out left to right, starting a new row every columnNumber
 * labels in grid mode, colours the selected one and, when focused, draws a background behind it.
 * onKeyDown either moves currentIndex through moveSelection, which notifies the letter listener,
 * or at a grid edge passes the key to the focus-out listener.
 */
package com.brivetor.libsearch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.brivetor.lib_common.R;

import io.reactivex.annotations.Nullable;

public class LetterIndexView extends View {
    /**
     * Spacing drawn after each label, looked up by label index in onDraw; where entry i holds no
     * value, 60 px is used.
     */
    private final TypedArray spaceWidths;//每个字母的间距

    public interface OnFocusOutListener {
        /**
         * Called with the current index and key code when a grid key would leave the grid; its
         * return value becomes onKeyDown's result.
         */
        boolean onKeyIntercept(int index, int keyCode);
    }

    interface OnLetterChangedListener {
        void onLetterChanged(String letter);//焦点聚焦的字母改变回调
    }

    /**
     * Callers of setCurrentIndex and setSelected must pass a value in 0..letters.length-1, because
     * getCurrentLetter and moveSelection index letters with it.
     */
    private int currentIndex = 0;//当前聚焦查询字母index

    private int normalTextColor;//默认字母color
    private int selectedTextColor;//当前聚焦字母color
    private int focusedDefaultTextColor;//焦点在View上默认字母color
    private int focusedSelectedTextColor;//焦点在View上聚焦字母color

    /**
     * Labels per row. A value of 1 means single-row mode, where all labels share one line and
     * left/right wrap around. Values above 1 start a new row every columnNumber labels and enable
     * four-way movement.
     */
    private int columnNumber;//数据要展示的列数（可用来做响应式适配）

    private String[] letters;//字母展示的数组
    private int lettersArrayId;//configured array id
    private int spaceArrayId;
    private float letterTextSize;

    private OnLetterChangedListener listener;

    private Paint paint;
    /**
     * Static scratch rectangle reused by drawFocusBox to avoid allocating during drawing; every
     * instance writes to it.
     */
    private static final Rect textBounds = new Rect();
    private Drawable selectedBackground; // 可选围绕选中字母的背景图
    private float selectedPaddingHorizontal; // 选中背景的水平 padding
    private float selectedPaddingVertical;   // 选中背景的垂直 padding
    /**
     * Baseline of the row currently being drawn; recomputed at the start of each onDraw and read
     * by drawFocusBox so the background lines up with the text.
     */
    private float baselineY;
    private OnFocusOutListener focusOutListener;
    /**
     * True only while onDraw runs; onKeyDown only logs it.
     */
    private boolean isDrawing;


    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initPaint and the resource loads below, which depend on the colour and
        // array ids it sets.
        readAttributes(attrs);
        initPaint();
        letters = context.getResources().getStringArray(lettersArrayId);
        spaceWidths = context.getResources().obtainTypedArray(spaceArrayId);
    }


    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LetterIndexView);
        normalTextColor = ta.getColor(R.styleable.LetterIndexView_default_text_color, 0x80FFFFFF);//default color
        columnNumber = ta.getInt(R.styleable.LetterIndexView_column_number, 1);
        selectedTextColor = ta.getColor(R.styleable.LetterIndexView_selected_text_color, 0xFF00A8E6);//selected color
        focusedDefaultTextColor = ta.getColor(R.styleable.LetterIndexView_focused_default_text_color, 0xFFFFFFFF);//focused default color
        focusedSelectedTextColor = ta.getColor(R.styleable.LetterIndexView_focused_selected_text_color, 0xFF00A8E6);//focused selected color
        lettersArrayId = ta.getResourceId(R.styleable.LetterIndexView_arrayId, R.array.artist_letter_list);//letter array
        spaceArrayId = ta.getResourceId(R.styleable.LetterIndexView_spaceArrayId, R.array.artist_letter_space_list);//letter array space
        selectedPaddingHorizontal = ta.getDimension(R.styleable.LetterIndexView_selected_back_ground_padding_horizontal, 8);
        selectedPaddingVertical = ta.getDimension(R.styleable.LetterIndexView_selected_back_ground_padding_vertical, 7);
        selectedBackground = ta.getDrawable(R.styleable.LetterIndexView_selected_back_ground);
        // A value of 0 means no size was configured, and onDraw then derives the text size from
        // the cell width.
        letterTextSize = ta.getDimension(R.styleable.LetterIndexView_letter_textSize, 0);
        ta.recycle();
    }

    /**
     * 处理单列时的左右按键。
     *
     * @param keyCode 按下的按键代码
     * @param event   按键事件
     * @return true 如果处理了该按键, false 如果不是按下动作, null 如果不是左右键
     */
    @Nullable
    private Boolean handleDpadAction(int keyCode, KeyEvent event) {
        // In single-row mode both D-pad and soft left/right keys move the selection, and
        // moveSelection wraps at either end; for example, left from index 0 with 27 labels goes to
        // index 26.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_SOFT_LEFT:
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                moveSelection(Gravity.START);
                // moveSelection only changes state, so a redraw is requested here.
                invalidate();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_SOFT_RIGHT:
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                moveSelection(Gravity.END);
                invalidate();
                return true;
        }
        // Up, down and any other key return null, so onKeyDown passes them to View's default
        // handling.
        return null;
    }

    //判断是否需要外部处理，focusOut到外部
    private boolean shouldDelegateKey(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // With 10 labels in 4 columns the rows are 0-3, 4-7 and 8-9. Down is delegated from index
        // 6 and above, up from 0-3, left from 0, 4 and 8, and right from 3, 7 and the last index
        // 9. Every other move lands on a valid index.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return currentIndex >= letters.length - columnNumber;
            case KeyEvent.KEYCODE_DPAD_UP:
                return currentIndex <= columnNumber - 1;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return currentIndex % columnNumber == 0;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return currentIndex % columnNumber == columnNumber - 1 || currentIndex == letters.length - 1;
            default:
                return false;
        }
    }


    /**
     * 获取字母size尺寸
     */
    private float getLetterSize() {
        // Grid mode divides the content width by columnNumber, so 440 px with 20 px padding on
        // each side and 4 columns gives 100. Single-row mode divides by the total character count,
        // so {"A","B","#"} in 300 px of content gives 100.
        int count;
        if (columnNumber > 1) {//当为多列可滑动anyway二维数组字母展示时可保证每个字母对应size一样
            count = columnNumber;
        } else {//为一列动态字母size
            count = 0;
            for (String item : letters) {
                count += item.length();
            }
        }
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getCurrentLetter() {
        return letters[currentIndex];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        isDrawing = true;
        super.onDraw(canvas);
        float letterSize = getLetterSize();
        // With no configured size the text is 6/11 of the cell, so a 110 px cell gives 60 px text.
        float textSize = letterTextSize == 0 ? 6 * letterSize / 11 : letterTextSize;
        paint.setTextSize(textSize);
        int lineHeight;
        if (columnNumber == 1) {
            // Baseline is textSize plus half of the leftover height; a height of 100 and a text
            // size of 60 give 80, which centres the glyphs vertically.
            baselineY = textSize + ((getHeight() - textSize) / 2);
            lineHeight = 0;
        } else {
            // 10 labels in 4 columns give 3 rows; a height of 150 then gives lineHeight 50 and a
            // first baseline at two thirds of it, about 33.
            int lineNumber = (int) Math.ceil(letters.length / (float) columnNumber);
            lineHeight = (int) Math.ceil(getHeight() / (float) lineNumber);
            baselineY = lineHeight * 2f / 3;
        }
        int lineIndex = 0;
        float lastDrawOffsetX = 0;
        for (int i = 0; i < letters.length; i++) {//逐一绘制对应位置的字母
            // The first label of each row resets the x offset, but only rows after the first move
            // the baseline down, because the first row's baseline was set above.
            if (columnNumber > 1 && i % columnNumber == 0) {//换行计算baseline基准线和绘制起始位置
                lineIndex++;
                if (lineIndex > 1) {//增加换行
                    baselineY += lineHeight;
                }
                lastDrawOffsetX = 0;
            }
            float offsetX = getPaddingLeft() + lastDrawOffsetX;
            String letter = letters[i];
            // The advance assumes each character is textSize wide rather than measuring the
            // glyphs, then adds the spacing entry for label i.
            lastDrawOffsetX += (letter.length() * textSize + spaceWidths.getDimension(i, 60));//当前所处的所有字母宽度总和即下一个offsetX
            updatePaintColor(i); // 更新 paint 颜色
            // The background is drawn before the text so the label sits on top of it.
            drawFocusBox(i, canvas, letter, offsetX); // 绘制焦点框
            canvas.drawText(letter, offsetX, baselineY, paint);
        }
        isDrawing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d("LetterIndexView", "onKeyDown: isDrawing "+isDrawing);
        }
        // Single-row mode: left and right are handled by handleDpadAction, which returns false on
        // key-up; other keys fall through to super.
        if (columnNumber == 1) {
            Boolean isHandle = handleDpadAction(keyCode, event);
            if (isHandle != null) return isHandle;
        } else {
            //先解决focusOut问题，在普通位置处理方向问题
            if (shouldDelegateKey(keyCode, event)) {
                if (focusOutListener != null) {
                    return focusOutListener.onKeyIntercept(currentIndex, keyCode);
                }
            } else if (handleDpadKey(keyCode, event)) {
                invalidate();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCurrentIndex(int currentIndex) {
        // Does not redraw; the new index appears on the next draw, unlike with setSelected.
        this.currentIndex = currentIndex;
    }

    public void setLetters(String[] letters) {
        // onDraw reads spaceWidths by the same index as letters, so the spacing array needs an
        // entry for each new label position.
        this.letters = letters;
    }

    public void setListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setNormalColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }


    public void setOnFocusOutListener(OnFocusOutListener listener) {
        this.focusOutListener = listener;
    }

    /**
     * Writes the same field as setListener; whichever is called last wins.
     */
    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setSelected(int index) {
        currentIndex = index;
        // postInvalidate may be called from any thread, unlike invalidate.
        postInvalidate();
    }

    /**
     * 更新 paint 颜色以反映当前焦点状态。
     */
    private void updatePaintColor(int index) {
        // Picks one of four colours: selected label or other label, each with a focused and an
        // unfocused variant.
        if (index == currentIndex) {
            if (isFocused()) {
                paint.setColor(focusedSelectedTextColor); // 当前焦点的已选颜色
            } else {
                paint.setColor(selectedTextColor); // 已选颜色
            }
        } else {
            if (isFocused()) {
                paint.setColor(focusedDefaultTextColor); // 焦点时的默认颜色
            } else {
                paint.setColor(normalTextColor); // 默认颜色
            }
        }
    }

    /**
     * 初始化绘制用的 paint 对象。
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(normalTextColor); // 默认颜色
    }

    /**
     * 处理 D-pad 按键。
     *
     * @param keyCode 按下的按键代码
     * @param event   按键事件
     * @return true 如果处理了该按键, false 否则
     */
    private boolean handleDpadKey(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                moveSelection(Gravity.START);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                moveSelection(Gravity.END);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                moveSelection(Gravity.TOP);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                moveSelection(Gravity.BOTTOM);
                return true;
        }
        return false;
    }

    /**
     * 绘制聚焦字母的背景框。
     *
     * @param i       字母索引
     * @param canvas  画布
     * @param letter  字母
     * @param offsetX 字母的X坐标
     */
    private void drawFocusBox(int i, Canvas canvas, String letter, float offsetX) {
        if (i == currentIndex && selectedBackground != null) { // 仅当有背景图时才绘制
            if (hasFocus()) { // 只有当视图有焦点时才绘制
                // Text bounds are relative to the baseline, with top negative. Bounds of left 2,
                // top -40, right 30 and bottom 0, at offsetX 10 and baseline 80 with padding 8/7,
                // give a box from (4,33) to (48,87).
                paint.getTextBounds(letter, 0, letter.length(), textBounds);
                int right = textBounds.right;
                int left = textBounds.left;
                int bottom = textBounds.bottom;
                int top = textBounds.top;
                int startX = (int) (left + offsetX - selectedPaddingHorizontal);
                int startY = (int) (baselineY + top - selectedPaddingVertical);
                int endX = (int) (right - left + startX + selectedPaddingHorizontal * 2);
                int endY = (int) (startY + (bottom - top) + selectedPaddingVertical * 2);
                selectedBackground.setBounds(startX, startY, endX, endY);
                selectedBackground.draw(canvas);
            }
        }
    }

    private void moveSelection(int gravity) {
        // Grid moves are neither wrapped nor clamped here; onKeyDown filters edge moves through
        // shouldDelegateKey before calling this.
        if (columnNumber > 1) {
            switch (gravity) {
                case Gravity.START:
                    currentIndex--;
                    break;
                case Gravity.END:
                    currentIndex++;
                    break;
                case Gravity.TOP:
                    currentIndex -= columnNumber;
                    break;
                case Gravity.BOTTOM:
                    currentIndex += columnNumber;
                    break;
            }
        } else {
            if (gravity == Gravity.END) {
                currentIndex++;
            } else {
                currentIndex--;
            }
            // Single-row wrap: stepping before index 0 goes to the last label, and stepping past
            // the last goes to index 0.
            if (currentIndex < 0) {
                currentIndex = letters.length - 1;
            }
            if (currentIndex > letters.length - 1) {
                currentIndex = 0;
            }
        }
        // The listener receives the new label after every move, including wraps.
        if (listener != null) {
            listener.onLetterChanged(letters[currentIndex]);
        }
    }
}
