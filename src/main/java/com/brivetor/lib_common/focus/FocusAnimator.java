/*
 * Shakes a focused view with a brief translation animation as feedback, mainly when D-pad
 * navigation reaches an edge. onKeyFocus asks shouldAnimate whether focus has nowhere to go in the
 * key's direction, then uses directionOf to play a horizontal (translationX) or vertical
 * (translationY) shake; onViewFocus plays a longer horizontal shake without that check. Each of
 * the three animators is rebuilt only when its target view changes, and starting one cancels the
 * other two so only one shake runs at a time. reset cancels everything and forgets all views and
 * animators.
 */
package com.brivetor.lib_common.focus;

import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;

/**
 * 描述:焦点动画{@link FocusAnimator#getInstance()}
 */
public class FocusAnimator {
    /**
     * Target of the long horizontal shake from onViewFocus; compared by identity to decide whether
     * to rebuild it.
     */
    private View touchFocusedView;
    private static volatile FocusAnimator INSTANCE;
    private ObjectAnimator horizontalAnim;
    private ObjectAnimator longHorizontalAnim;
    private ObjectAnimator verticalAnim;
    /**
     * Target of the vertical shake.
     */
    private View lastView;
    /**
     * Target of the short horizontal shake.
     */
    private View keyFocusedView;
    private boolean enabled = true;

    private FocusAnimator() {
        enabled = true;
    }

    private void setupHorizontalAnim(View focusedView) {
        // Nine keyframes move the view 12 px right and left twice; 500 ms over eight segments
        // gives 62.5 ms per segment at constant speed.
        horizontalAnim = ObjectAnimator.ofFloat(focusedView, "translationX", 0, 12, 0, -12, 0, 12, 0, -12, 0);
        horizontalAnim.setInterpolator(new LinearInterpolator());
        horizontalAnim.setDuration(500);
    }

    private void setupLongHorizontalAnim(View focusedView) {
        // Thirteen keyframes give three 12 px cycles in the same 500 ms, so each of the twelve
        // segments lasts about 41.7 ms, a faster shake.
        longHorizontalAnim = ObjectAnimator.ofFloat(focusedView, "translationX", 0, 12, 0, -12, 0, 12, 0, -12, 0, 12, 0, -12, 0);
        longHorizontalAnim.setInterpolator(new LinearInterpolator());
        longHorizontalAnim.setDuration(500);
    }

    private void setupVerticalAnim(View focusedView) {
        // Same shape and timing as the horizontal shake, on translationY.
        verticalAnim = ObjectAnimator.ofFloat(focusedView, "translationY", 0, 12, 0, -12, 0, 12, 0, -12, 0);
        verticalAnim.setInterpolator(new LinearInterpolator());
        verticalAnim.setDuration(500);
    }

    /**
     * end() after cancel() sets the property to the last keyframe, 0, so the view returns to rest
     * instead of staying mid-shake.
     */
    private void cancelVerticalAnim() {
        if (verticalAnim != null) {
            verticalAnim.cancel();
            verticalAnim.end();
        }
    }

    /**
     * Lazily created; volatile plus the second null check inside the lock keep concurrent first
     * calls to one instance.
     */
    public static FocusAnimator getInstance() {
        if (INSTANCE == null) {
            synchronized (FocusAnimator.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FocusAnimator();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Does nothing before setup or while already running, so repeated edge presses do not restart
     * a shake in progress.
     */
    private void startHorizontalAnim() {
        if (horizontalAnim != null && !horizontalAnim.isRunning()) {
            cancelLongHorizontalAnim();
            cancelVerticalAnim();
            horizontalAnim.start();
        }
    }

    private void startLongHorizontalAnim() {
        if (longHorizontalAnim != null && !longHorizontalAnim.isRunning()) {
            cancelHorizontalAnim();
            cancelVerticalAnim();
            longHorizontalAnim.start();
        }
    }

    private void startVerticalAnim() {
        if (verticalAnim != null && !verticalAnim.isRunning()) {
            cancelLongHorizontalAnim();
            cancelHorizontalAnim();
            verticalAnim.start();
        }
    }

    /**
     * Called with the view focused after a key press; shakes only when shouldAnimate finds an edge
     * in the key's direction.
     */
    public void onKeyFocus(View focusedView, KeyEvent event) {
        if (focusedView == null || focusedView instanceof WebView || focusedView instanceof ScrollView) {
            return;
        }
        if(focusedView.getId() == R.id.rfl_play_ui_bottom) {
            //局部跳过该UI布局层的动画制作
            return;
        }
        if (!shouldAnimate(focusedView, event)) {
            return;
        }
        //如果当前按键是水平方向
        if (directionOf(event) == 0) {
            if (keyFocusedView == null || keyFocusedView != focusedView) {
                //准备对调用者的新UI进行水平方向效果添加
                setupHorizontalAnim(focusedView);
            }
            //执行水平方向的动画表现
            startHorizontalAnim();
            //记录最新的水平方向选择到的对象
            keyFocusedView = focusedView;
        } else if (directionOf(event) == KeyEvent.KEYCODE_DPAD_DOWN - KeyEvent.KEYCODE_DPAD_UP) {
            if (lastView == null || lastView != focusedView) {
                //准备对调用者的新UI进行垂直方向效果添加
                setupVerticalAnim(focusedView);
            }
            //执行垂直方向的动画表现
            startVerticalAnim();
            //记录最新的垂直方向选择到的对象
            lastView = focusedView;
        }
    }

    /**
     * True only when focusSearch in the key's direction returns null or the same view. Up and down
     * never shake inside the RecyclerView with id dvGridView_recommend, and keys other than the
     * four D-pad arrows never shake. For example, DPAD_RIGHT on a view with nothing focusable to
     * its right returns true.
     */
    private boolean shouldAnimate(View view, KeyEvent keyEvent) {
        if (!enabled) {
            return false;
        }
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                if (view.getParent() != null && view.getParent() instanceof RecyclerView) {
                    int id = ((RecyclerView) view.getParent()).getId();
                    if (R.id.dvGridView_recommend == id) {
                        return false;
                    }
                }
                if (view.focusSearch(View.FOCUS_UP) == null || view.focusSearch(View.FOCUS_UP) == view) {
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (view.getParent() != null && view.getParent() instanceof RecyclerView) {
                    int id = ((RecyclerView) view.getParent()).getId();
                    if (R.id.dvGridView_recommend == id) {
                        return false;
                    }
                }
                if (view.focusSearch(View.FOCUS_DOWN) == null || view.focusSearch(View.FOCUS_DOWN) == view) {
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (view.focusSearch(View.FOCUS_LEFT) == null || view.focusSearch(View.FOCUS_LEFT) == view) {
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (view.focusSearch(View.FOCUS_RIGHT) == null || view.focusSearch(View.FOCUS_RIGHT) == view) {
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    private void cancelHorizontalAnim() {
        if (horizontalAnim != null) {
            horizontalAnim.cancel();
            horizontalAnim.end();
        }
    }

    private void cancelLongHorizontalAnim() {
        if (longHorizontalAnim != null) {
            longHorizontalAnim.cancel();
            longHorizontalAnim.end();
        }
    }

    /**
     * Unlike onKeyFocus, this neither checks for an edge nor skips ScrollView; each call plays the
     * long horizontal shake unless one is already running.
     */
    public void onViewFocus(View focusedView) {
        if (focusedView == null || focusedView instanceof WebView) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (touchFocusedView == null || touchFocusedView != focusedView) {
            setupLongHorizontalAnim(focusedView);
        }
        startLongHorizontalAnim();
        touchFocusedView = focusedView;
    }

    /**
     * clearAnimation only clears view animations, so the cancel calls above return translations to
     * 0; nulling the animators and views makes the next focus rebuild them.
     */
    public void reset() {
        cancelLongHorizontalAnim();
        cancelHorizontalAnim();
        cancelVerticalAnim();
        if (touchFocusedView != null) {
            touchFocusedView.clearAnimation();
            touchFocusedView = null;
        }
        if (keyFocusedView != null) {
            keyFocusedView.clearAnimation();
            keyFocusedView = null;
        }
        if (lastView != null) {
            lastView.clearAnimation();
            lastView = null;
        }
        if (longHorizontalAnim != null) {
            longHorizontalAnim = null;
        }
        if (horizontalAnim != null) {
            horizontalAnim = null;
        }
        if (verticalAnim != null) {
            verticalAnim = null;
        }
    }

    /**
     * Returns 0 for left and right, KEYCODE_DPAD_DOWN minus KEYCODE_DPAD_UP (20 - 19 = 1) for up
     * and down, and -1 otherwise, which neither branch of onKeyFocus handles.
     */
    private int directionOf(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP: {
                return KeyEvent.KEYCODE_DPAD_DOWN - KeyEvent.KEYCODE_DPAD_UP;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                return 0;
            }
            default:
                break;
        }
        return -1;
    }

    /**
     * Sets the repeat count of each running shake to 0 so it ends after its current pass.
     */
    public void stopRepeat() {
        if (longHorizontalAnim != null && longHorizontalAnim.isRunning()) {
            longHorizontalAnim.setRepeatCount(0);
        }
        if (horizontalAnim != null && horizontalAnim.isRunning()) {
            horizontalAnim.setRepeatCount(0);
        }
        if (verticalAnim != null && verticalAnim.isRunning()) {
            verticalAnim.setRepeatCount(0);
        }
    }
}
