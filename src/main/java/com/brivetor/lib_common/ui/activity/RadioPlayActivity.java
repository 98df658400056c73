/*
 * Hosts a RadioPlayFragment and controls its child play-list fragment. MENU or left-shift toggles
 * the list with a slide animation. A 20s timer posts a HideFragment event that this activity's
 * subscriber handles by hiding the list; any key down cancels the timer, and key up restarts it
 * while the list is shown. Back hides a visible list; otherwise it needs two presses within 2s to
 * finish, showing the fragment's popText in between. onPause asks the fragment's playHelper to
 * save its state.
 */
package com.brivetor.lib_common.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.HideFragment;
import com.brivetor.lib_common.ui.fragment.radio.RadioPlayFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioPlayActivity extends BaseActivity {
    private RadioPlayFragment fragment;
    private long lastBackTime = 0L;
    /**
     * Static, so it is shared by every instance; onDestroy removes hideTask from it so no hide
     * fires after teardown.
     */
    private static Handler handler = new Handler();
    private long hideDelay = 20 * 1000; //20s后隐藏播放列表
    /**
     * Hides through an EventBus event rather than directly; hideFragment receives it on the main
     * thread.
     */
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            Log.e("jc", "run");
            EventBus.getDefault().post(new HideFragment());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The player fragment is created fresh below, so none is restored here.
        super.onCreate(null);

        setContentView(R.layout.act_fragment);
        // The activity itself is passed as the listener, so the base class's onGlobalFocusChanged
        // sees every focus move.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        addPlayerFragment();
        EventBus.getDefault().register(this);
    }

    private void addPlayerFragment() {
        fragment = new RadioPlayFragment();
        String tag = RadioPlayFragment.class.getSimpleName();
        addFragment(R.id.fl_container, fragment, tag);

        // Starts the 20s countdown as soon as the player fragment is added.
        resetHideTimer();
    }

    /**
     * 重置隐藏定时器
     */
    public void resetHideTimer() {
        // Removing first keeps at most one pending hide, and each call moves the deadline to 20s
        // from now.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, hideDelay);
    }

    /**
     * 按键切换播放列表的显示，
     *
     * 按下时停止隐藏计时，抬起时若播放列表可见则重新计时
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Toggling happens on key down only, and nothing happens while the play-list fragment is
        // not yet created.
        if(event.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
            FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
            Fragment playList = fragment.playListFragment;
            if(playList != null) {
                if (playList.isHidden()) {
                    transaction
                            .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out)
                            .show(fragment.playListFragment)
                            .commitAllowingStateLoss();
                } else {
                    transaction
                            .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out)
                            .hide(fragment.playListFragment)
                            .commitAllowingStateLoss();
                }
            }
        }
        // Runs for every key. A key down always cancels the timer, and a key up re-posts it only
        // while the list is visible, so a key that hid the list leaves no timer behind.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                handler.removeCallbacks(hideTask);
                break;
            case KeyEvent.ACTION_UP:
                if(!fragment.playListFragment.isHidden()) {
                    handler.postDelayed(hideTask, hideDelay);
                }
                break;
        }

        return super.dispatchKeyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideFragment(HideFragment refreshData) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        // No-op when the list is absent or already hidden, so a late timer event does nothing.
        if(fragment.playListFragment != null && !fragment.playListFragment.isHidden()) {
            transaction.hide(fragment.playListFragment).commitAllowingStateLoss();
        }
    }

    /**
     * @desc：播放列表可见时返回键将其隐藏；否则第一次点击显示提示，2秒内再次点击退出
     */
    @Override
    public void onBackPressed() {
        Fragment mainFragment = getSupportFragmentManager().getFragments().get(0);
        FragmentTransaction transaction = mainFragment.getChildFragmentManager().beginTransaction();
        if (fragment.playListFragment.isHidden()) {
            // For example, a second press 1.5s after the first finishes the activity; a press
            // after 2.5s shows the tip again and restarts the 2s window.
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                finish();
            } else {
                // Without the tip view the press is ignored and lastBackTime is not updated, so
                // back cannot finish the activity this way.
                if (fragment.popText == null) return;
                fragment.popText.setVisibility(View.VISIBLE);
                lastBackTime = System.currentTimeMillis();
                fragment.popText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.popText.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        } else {
            // Uses the child manager of the first support fragment, not fragment's own manager, to
            // hide the list.
            transaction.hide(fragment.playListFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(hideTask);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(fragment != null) {
            // Saves playback state on every pause when both the fragment and its helper exist.
            if (null != fragment.playHelper) fragment.playHelper.saveState();
        }
    }
}
