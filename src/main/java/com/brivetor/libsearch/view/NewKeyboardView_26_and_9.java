/*
 * Wraps a keyboard container from the androidtvwidget library in a RelativeLayout and forwards
 * committed text, delete, clear and back to a KeyboardActionListener. The constructor inflates the
 * layout into this view, makes the container focusable with a focus listener, then loads the
 * all-keys layout and binds the key callbacks. While the container has focus, dispatchKeyEvent
 * sends key-down and key-up events directly to it. Losing focus saves the highlighted key and
 * clears the highlight; regaining focus restores that key or selects the default key at 0,0.
 */
package com.brivetor.libsearch.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivetor.lib_common.R;
import com.brivetor.libsearch.KeyboardActionListener;
import com.open.androidtvwidget.keyboard.SkbContainer;
import com.open.androidtvwidget.keyboard.SoftKey;
import com.open.androidtvwidget.keyboard.SoftKeyBoardListener;

import app.util.LogUtils;

public class NewKeyboardView_26_and_9 extends RelativeLayout {
    String TAG = NewKeyboardView_26_and_9.class.getSimpleName();
    Context context;
    public SkbContainer skbContainer;
    SoftKey selectedKey;
    /**
     * Mirrors the container's focus and is set only by the listener in bindFocusListener;
     * dispatchKeyEvent uses it to decide whether keys go to the container.
     */
    boolean keyboardFocused = false;

    public NewKeyboardView_26_and_9(Context context) {
        super(context);
        this.context = context;
        inflateView();
    }

    private void bindFocusListener() {
        skbContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                keyboardFocused = hasFocus;
                if (hasFocus) {
                    if (selectedKey != null) {
                        skbContainer.setKeySelected(selectedKey);
                    } else {
                        // No key is remembered, on first focus or after resetKeyboardState, so the
                        // default key at 0,0 is selected.
                        skbContainer.setDefualtSelectKey(0,0);
                    }
                } else {
                    // The key is saved before clearing the highlight so the same key is
                    // highlighted when focus returns.
                    selectedKey = skbContainer.getSelectKey();
                    skbContainer.setKeySelected(null);
                }
            }
        });
    }

    private void setupKeyboard() {
        int keyboardAllKeysId = R.xml.skb_all_keys;
        // The layout is set before the reset and listener binding below, and the final
        // setKeySelected(null) leaves no key highlighted until the container gains focus.
        skbContainer.setSkbLayout(keyboardAllKeysId);
        resetKeyboardState();
        bindKeyListener();
        skbContainer.setKeySelected(null);
    }

    private void resetKeyboardState() {
        selectedKey = null;
        skbContainer.setMoveSoftKey(false);
        skbContainer.setMoveDuration(200);
        skbContainer.setSelectSofkKeyFront(false);
    }

    public void enableFocus() {
        skbContainer.setFocusable(true);
        skbContainer.setFocusableInTouchMode(true);
        bindFocusListener();
    }

    public View inflateView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout's children to this view and returns it, so the
        // lookup below searches this view.
        View view = inflater.inflate(R.layout.view_keyboard_26_add_9, this);
        skbContainer = view.findViewById(R.id.sc_keyboard_26);
        // enableFocus dereferences skbContainer, so it must come after the lookup.
        enableFocus();
        setupKeyboard();
        return view;
    }

    public void bindKeyListener() {
        skbContainer.setOnSoftKeyBoardListener(new SoftKeyBoardListener() {
            @Override
            public void onCommitText(SoftKey softKey) {
                if (searchViewListener != null) {
                    // The callback provides no view, so null is passed along with the key's label.
                    searchViewListener.onViewClick(null, softKey.getKeyLabel());
                }
            }

            @Override
            public void onDelete(SoftKey softKey) {
                if (searchViewListener != null) {
                    searchViewListener.onDelete(null);
                }
            }

            @Override
            public void onClear(SoftKey softKey) {
                if (searchViewListener != null) {
                    searchViewListener.onClear(null);
                }
            }

            @Override
            public void onBack(SoftKey softKey) {
                LogUtils.info(TAG, "onBack: ");
                if (searchViewListener != null) {
                    searchViewListener.onBack();
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //如果是back键忽略
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key always takes normal dispatch, even while the keyboard has focus.
            return super.dispatchKeyEvent(event);
        }
        //如果没聚焦在键盘
        if (!keyboardFocused) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The container's result is returned as is, so a key it declines is not passed to
            // super.
            return skbContainer.onSoftKeyDown(event.getKeyCode(), event);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            return skbContainer.onSoftKeyUp(event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Null until setiSearchViewListener is called; every callback checks it before use.
     */
    KeyboardActionListener searchViewListener;

    public void setiSearchViewListener(KeyboardActionListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

}
