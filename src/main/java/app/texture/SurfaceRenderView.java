/*
 * Keeps the latest holder, format and size from the holder's events, so a callback added later
 * still learns of a live surface. setSurface passes whichever holder is current. Changes to video
 * size and aspect mode go through the measurer and request a new layout.
 */
package app.texture;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import h.a.c.player.SurfaceTarget;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SurfaceView whose size follows AspectRatioMeasurer; its holder's events reach the registered
 * SurfaceCallbacks, and setSurface hands the holder to a player target.
 */
public class SurfaceRenderView extends SurfaceView implements VideoRenderView, SurfaceHolder.Callback, SurfaceHost {
    private final AspectRatioMeasurer measurer;
    /**
     * Used as a concurrent set, with each callback mapped to itself, so adding a callback while
     * events are being delivered does not break the loop.
     */
    private final Map<SurfaceCallback, Object> callbacks = new ConcurrentHashMap<>();
    private SurfaceHolder surfaceHolder;
    private int format;
    private int width;
    private int height;

    public SurfaceRenderView(Context context) {
        super(context);
        measurer = new AspectRatioMeasurer(this);
        getHolder().addCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measurer.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measurer.setAspectMode(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative dimension is ignored, and the last valid size is kept.
        if (videoWidth > 0 && videoHeight > 0) {
            measurer.setVideoSize(videoWidth, videoHeight);
            // Fixes the surface buffer at the video resolution, for example 1920x1080, while the
            // view itself may be laid out smaller.
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    /**
     * A callback added after the surface exists is told at once.
     */
    @Override
    public void addCallback(SurfaceCallback callback) {
        callbacks.put(callback, callback);
        if (surfaceHolder != null) {
            // The replay uses the stored size, unlike surfaceCreated, which reports 0x0.
            callback.onSurfaceCreated(this, width, height);
            callback.onSurfaceChanged(this, format, width, height);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public VideoRenderView getRenderView() {
        return this;
    }

    @Override
    public void setSurface(SurfaceTarget target) {
        if (target != null) {
            // Hands over null before the surface exists or after it is destroyed.
            target.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        for (SurfaceCallback callback : callbacks.keySet()) {
            // The size is not known yet here; the real size follows through onSurfaceChanged.
            callback.onSurfaceCreated(this, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        this.format = format;
        this.width = width;
        this.height = height;
        for (SurfaceCallback callback : callbacks.keySet()) {
            callback.onSurfaceChanged(this, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before the callbacks run, so a setSurface call made from them passes null.
        surfaceHolder = null;
        for (SurfaceCallback callback : callbacks.keySet()) {
            callback.onSurfaceDestroyed(this);
        }
    }
}
