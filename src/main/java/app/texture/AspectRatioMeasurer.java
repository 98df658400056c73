/*
 * Computes the width and height a video view should take from the parent's measure specs, the last
 * video size and an aspect mode. The owning view sets the mode and video size, calls doMeasure
 * from its own onMeasure, then reads the result through the two getters. The result stays in
 * fields until the next doMeasure, and both getters return 0 before the first call. Until a
 * positive video size is set, the result is just View.getDefaultSize of each spec.
 */
package app.texture;

import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import h.a.d.util.Logger;

public class AspectRatioMeasurer {
    private String tag = AspectRatioMeasurer.class.getSimpleName();
    private int videoWidth;
    private int videoHeight;
    private int measuredWidth;
    private int measuredHeight;
    private int aspectMode = 0;

    public AspectRatioMeasurer(View view) {
    }

    public void setAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void doMeasure(int measureWidthSpec, int measuredHeightSpec) {
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED; these values stand as the result whenever the video size is not positive or
        // the mode is 0.
        int finalWidth = View.getDefaultSize(this.videoWidth, measureWidthSpec);
        int finalHeight = View.getDefaultSize(this.videoHeight, measuredHeightSpec);
        Log.d(this.tag, "doMeasure: width = " + finalWidth + ", height = " + finalHeight);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(measureWidthSpec);
            int widthSpecSize = MeasureSpec.getSize(measureWidthSpec);
            int heightSpecMode = MeasureSpec.getMode(measuredHeightSpec);
            int heightSpecSize = MeasureSpec.getSize(measuredHeightSpec);
            // modes: 0 fill parent, 1 wrap content, 3 video ratio, 5 4:3, others 16:9
            switch (aspectMode) {
                // Wrap mode starts from the raw video size and shrinks each side to a bounded spec
                // on its own, so the ratio can change; e.g. a 1920x1080 video in AT_MOST 1080x600
                // becomes 1080x600.
                case 1:
                    finalWidth = this.videoWidth;
                    finalHeight = this.videoHeight;
                    if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.EXACTLY) {
                        finalHeight = finalHeight > heightSpecSize ? heightSpecSize : finalHeight;
                    }

                    if ((widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.EXACTLY)) {
                        finalWidth = finalWidth > widthSpecSize ? widthSpecSize : finalWidth;
                    }
                    Logger.info(this.tag, "doMeasure: AR_ASPECT_WRAP_CONTENT");
                    break;
                case 0:
                    Logger.info(this.tag, "doMeasure: AR_ASPECT_FILL_PARENT");
                    break;
                default:
                    // Ratio of the offered box, compared below with the target ratio to decide
                    // which side gets shortened.
                    float specAspectRatio = 1.0F * (float) widthSpecSize / (float) heightSpecSize;
                    // Kept for mode 4 and every mode not matched below.
                    float displayAspectRatio = 1.7777778F;
                    switch (aspectMode) {
                        case 4:
                        default:
                            break;
                        case 5:
                            displayAspectRatio = 1.3333334F;
                            break;
                        case 3:
                            // Mode 3 uses the video's own ratio; it needs no break as the last
                            // case.
                            displayAspectRatio = 1.0F * (float) this.videoWidth / (1.0F * (float) this.videoHeight);
                    }

                    // With both sides fixed the picture fits inside the box: e.g. EXACTLY
                    // 1080x1080 at 16:9 gives specAspectRatio 1.0 < 1.7777778, so height becomes
                    // (int)(1080 / 1.7777778) = 607 and width stays 1080.
                    if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                        finalWidth = widthSpecSize;
                        finalHeight = heightSpecSize;
                        if (displayAspectRatio > specAspectRatio) {
                            finalHeight = (int) ((float) widthSpecSize / displayAspectRatio);
                        } else if (displayAspectRatio < specAspectRatio) {
                            finalWidth = (int) ((float) heightSpecSize * displayAspectRatio);
                        } else {
                            finalWidth = widthSpecSize;
                            finalHeight = heightSpecSize;
                        }
                    } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                        // Width is fixed and height follows the ratio; if that exceeds an AT_MOST
                        // height, height is capped and width recomputed, e.g. 1080 wide with
                        // AT_MOST 500 at 16:9 gives 607, then 888x500.
                        finalWidth = widthSpecSize;
                        finalHeight = (int) ((float) widthSpecSize / displayAspectRatio);
                        if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                            finalHeight = heightSpecSize;
                            finalWidth = (int) ((float) heightSpecSize * displayAspectRatio);
                        }
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        // Mirror of the width-fixed case with the two sides swapped.
                        finalHeight = heightSpecSize;
                        finalWidth = (int) ((float) heightSpecSize * displayAspectRatio);
                        if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                            finalWidth = widthSpecSize;
                            finalHeight = (int) ((float) widthSpecSize / displayAspectRatio);
                        }
                    } else {
                        // Neither side fixed: start from the video size and scale down to each
                        // AT_MOST bound in turn; the width check runs second, so it can shrink a
                        // result already fitted to the height, and UNSPECIFIED sides are left
                        // alone.
                        finalWidth = this.videoWidth;
                        finalHeight = this.videoHeight;
                        if (finalHeight > heightSpecSize && heightSpecMode == MeasureSpec.AT_MOST) {
                            finalWidth = (int) ((float) heightSpecSize * displayAspectRatio);
                            finalHeight = heightSpecSize;
                        }

                        if (finalWidth > widthSpecSize && widthSpecMode == MeasureSpec.AT_MOST) {
                            finalHeight = (int) ((float) widthSpecSize / displayAspectRatio);
                            finalWidth = widthSpecSize;
                        }
                    }
            }
        }
        // The int casts above truncate, so a side can be one pixel short of the exact ratio.
        this.measuredWidth = finalWidth;
        this.measuredHeight = finalHeight;
        Log.d(this.tag, "doMeasure: mMeasuredWidth = " + this.measuredWidth + ", mMeasuredHeight = " + this.measuredHeight);
    }

    public int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public int getMeasuredHeight() {
        return this.measuredHeight;
    }
}
