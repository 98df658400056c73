package com.brivetor.lib_common.utils;

import android.widget.SeekBar;

/**
 * Key seeking on a SeekBar. With systemSeek the bar moves itself; otherwise each key down moves it
 * by a step that grows while the key is held, until reset.
 */
public class SeekSpeedHelper {
    public static boolean systemSeek = false;

    private int repeat;

    /**
     * The next progress: one hundredth of the bar per step, twice that after 10 steps of one run,
     * up to five times, kept within 0..max.
     */
    public int computeProgress(SeekBar seekBar, boolean isRight) {
        repeat++;
        int max = seekBar.getMax();
        int step = Math.max(1, max / 100) * Math.min(1 + repeat / 10, 5);
        int progress = seekBar.getProgress() + (isRight ? step : -step);
        return Math.max(0, Math.min(progress, max));
    }

    public void reset() {
        repeat = 0;
    }
}
