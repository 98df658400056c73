/*
 * Passes each frame's interpolated time to a listener, so an Animation can drive arbitrary
 * progress updates while leaving the view's transformation untouched.
 */
package com.brivetor.lib_common.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ProgressAnimation extends Animation {
  private ProgressListener listener;

  public ProgressAnimation(ProgressListener listener) {
    this.listener = listener;
    if (listener == null) {
      this.listener = listener;
    }
  }

  @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    // This runs on every frame, so a null listener throws here on the first frame.
    listener.onProgress(interpolatedTime);
  }

  public interface ProgressListener {
    void onProgress(float progress);
  }
}
