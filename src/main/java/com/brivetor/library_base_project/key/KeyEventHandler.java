package com.brivetor.library_base_project.key;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * A fragment that takes the remote's keys. The activity passes each key to its shown fragments
 * (and their shown child fragments) that implement this, through the static methods below; the
 * first one that returns true consumes it.
 */
public interface KeyEventHandler {

    default boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    static boolean dispatchKeyEvent(FragmentActivity activity, KeyEvent event) {
        return deliver(activity.getSupportFragmentManager().getFragments(), 0, 0, event);
    }

    static boolean onKeyDown(FragmentActivity activity, int keyCode, KeyEvent event) {
        return deliver(activity.getSupportFragmentManager().getFragments(), 1, keyCode, event);
    }

    static boolean onKeyUp(FragmentActivity activity, int keyCode, KeyEvent event) {
        return deliver(activity.getSupportFragmentManager().getFragments(), 2, keyCode, event);
    }

    /**
     * kind 0: dispatchKeyEvent, 1: onKeyDown, 2: onKeyUp.
     */
    static boolean deliver(List<Fragment> fragments, int kind, int keyCode, KeyEvent event) {
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isVisible()) {
                continue;
            }
            if (fragment instanceof KeyEventHandler) {
                KeyEventHandler handler = (KeyEventHandler) fragment;
                boolean consumed = kind == 0 ? handler.dispatchKeyEvent(event)
                        : kind == 1 ? handler.onKeyDown(keyCode, event) : handler.onKeyUp(keyCode, event);
                if (consumed) {
                    return true;
                }
            }
            if (deliver(fragment.getChildFragmentManager().getFragments(), kind, keyCode, event)) {
                return true;
            }
        }
        return false;
    }
}
