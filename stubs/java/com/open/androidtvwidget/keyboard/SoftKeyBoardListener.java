/*
 * Stand-in for com.open.androidtvwidget.keyboard.SoftKeyBoardListener of the androidtvwidget
 * library (not served by Maven Central): told which key of an SkbContainer was pressed.
 */
package com.open.androidtvwidget.keyboard;

public interface SoftKeyBoardListener {
    /** A key that types its label. */
    void onCommitText(SoftKey softKey);

    /** The key with code KeyEvent.KEYCODE_DEL (67). */
    void onDelete(SoftKey softKey);

    /** The key with code KeyEvent.KEYCODE_CLEAR (28). */
    void onClear(SoftKey softKey);

    /** The key with code KeyEvent.KEYCODE_BACK (4). */
    void onBack(SoftKey softKey);
}
