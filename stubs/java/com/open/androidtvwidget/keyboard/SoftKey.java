/*
 * Stand-in for com.open.androidtvwidget.keyboard.SoftKey of the androidtvwidget library (not
 * served by Maven Central): one key of an SkbContainer, read from a <key code=".." label=".."/>
 * element of the keyboard xml.
 */
package com.open.androidtvwidget.keyboard;

import android.graphics.RectF;

public class SoftKey {
    private final int keyCode;
    private final String keyLabel;
    final int row;
    final int column;
    final RectF rect = new RectF();

    SoftKey(int keyCode, String keyLabel, int row, int column) {
        this.keyCode = keyCode;
        this.keyLabel = keyLabel;
        this.row = row;
        this.column = column;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyLabel() {
        return keyLabel;
    }
}
