/*
 * Stand-in for com.open.androidtvwidget.keyboard.SkbContainer of the androidtvwidget library (not
 * served by Maven Central). A small working replacement: it reads the keys of a keyboard xml
 * (<keyboard><row><key code=".." label=".."/>...</row></keyboard>), draws them as equal cells row
 * by row, moves a selection with the d-pad and reports the key pressed (centre/enter or a touch)
 * to its SoftKeyBoardListener. Code 67 (KEYCODE_DEL) deletes, code 28 (KEYCODE_CLEAR) clears,
 * code 4 (KEYCODE_BACK) is back, any other key commits its label.
 */
package com.open.androidtvwidget.keyboard;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SkbContainer extends View {
    private final List<List<SoftKey>> rows = new ArrayList<>();
    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SoftKey selectedKey;
    private SoftKeyBoardListener listener;
    private boolean moveSoftKey;
    private int moveDuration;
    private boolean selectSoftKeyFront;

    public SkbContainer(Context context) {
        this(context, null);
    }

    public SkbContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkbContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Reads the keys of the given xml resource.
     */
    public void setSkbLayout(int xmlId) {
        rows.clear();
        selectedKey = null;
        XmlResourceParser parser = getContext().getResources().getXml(xmlId);
        try {
            List<SoftKey> row = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                if ("row".equals(parser.getName())) {
                    row = new ArrayList<>();
                    rows.add(row);
                } else if ("key".equals(parser.getName()) && row != null) {
                    String code = parser.getAttributeValue(null, "code");
                    String label = parser.getAttributeValue(null, "label");
                    row.add(new SoftKey(code == null ? 0 : Integer.parseInt(code), label, rows.size() - 1, row.size()));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad keyboard xml " + xmlId, e);
        } finally {
            parser.close();
        }
        requestLayout();
        invalidate();
    }

    public void setOnSoftKeyBoardListener(SoftKeyBoardListener listener) {
        this.listener = listener;
    }

    /**
     * The library's sliding highlight; kept as set, this stand-in moves the highlight at once.
     */
    public void setMoveSoftKey(boolean moveSoftKey) {
        this.moveSoftKey = moveSoftKey;
    }

    /**
     * Kept but never read, so the highlight jumps at once; the library times its sliding highlight
     * with this value.
     */
    public void setMoveDuration(int moveDuration) {
        this.moveDuration = moveDuration;
    }

    public void setSelectSofkKeyFront(boolean selectSoftKeyFront) {
        this.selectSoftKeyFront = selectSoftKeyFront;
    }

    public SoftKey getSelectKey() {
        return selectedKey;
    }

    /**
     * Highlights the key, or no key for null.
     */
    public void setKeySelected(SoftKey key) {
        selectedKey = key;
        invalidate();
    }

    public void setDefualtSelectKey(int row, int column) {
        if (row < rows.size() && column < rows.get(row).size()) {
            setKeySelected(rows.get(row).get(column));
        }
    }

    /**
     * D-pad moves the selection (false at an edge, so focus may leave); centre and enter press the
     * selected key.
     */
    public boolean onSoftKeyDown(int keyCode, KeyEvent event) {
        if (rows.isEmpty()) {
            return false;
        }
        if (selectedKey == null) {
            setDefualtSelectKey(0, 0);
            return true;
        }
        int row = selectedKey.row;
        int column = selectedKey.column;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return column > 0 && select(row, column - 1);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return select(row, column + 1);
            case KeyEvent.KEYCODE_DPAD_UP:
                return row > 0 && select(row - 1, Math.min(column, rows.get(row - 1).size() - 1));
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return row + 1 < rows.size() && select(row + 1, Math.min(column, rows.get(row + 1).size() - 1));
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                press(selectedKey);
                return true;
            default:
                return false;
        }
    }

    public boolean onSoftKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
    }

    private boolean select(int row, int column) {
        if (column < 0 || column >= rows.get(row).size()) {
            return false;
        }
        setKeySelected(rows.get(row).get(column));
        return true;
    }

    private void press(SoftKey key) {
        if (listener == null || key == null) {
            return;
        }
        if (key.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            listener.onDelete(key);
        } else if (key.getKeyCode() == KeyEvent.KEYCODE_CLEAR) {
            listener.onClear(key);
        } else if (key.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            listener.onBack(key);
        } else {
            listener.onCommitText(key);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (List<SoftKey> row : rows) {
                for (SoftKey key : row) {
                    if (key.rect.contains(event.getX(), event.getY())) {
                        setKeySelected(key);
                        press(key);
                        return true;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutKeys(w, h);
    }

    private void layoutKeys(int width, int height) {
        if (rows.isEmpty()) {
            return;
        }
        float rowHeight = (float) height / rows.size();
        for (int r = 0; r < rows.size(); r++) {
            List<SoftKey> row = rows.get(r);
            float keyWidth = (float) width / Math.max(1, row.size());
            for (int c = 0; c < row.size(); c++) {
                row.get(c).rect.set(c * keyWidth, r * rowHeight, (c + 1) * keyWidth, (r + 1) * rowHeight);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutKeys(getWidth(), getHeight());
        float inset = 2 * getResources().getDisplayMetrics().density;
        for (List<SoftKey> row : rows) {
            for (SoftKey key : row) {
                keyPaint.setColor(key == selectedKey ? Color.parseColor("#FF00A0E9") : Color.parseColor("#33FFFFFF"));
                canvas.drawRect(key.rect.left + inset, key.rect.top + inset, key.rect.right - inset, key.rect.bottom - inset, keyPaint);
                if (key.getKeyLabel() != null) {
                    float y = key.rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                    canvas.drawText(key.getKeyLabel(), key.rect.centerX(), y, textPaint);
                }
            }
        }
    }
}
