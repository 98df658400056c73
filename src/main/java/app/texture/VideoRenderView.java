/*
 * Contract for a view that sizes itself to video dimensions and an aspect mode and reports surface
 * events.
 */
package app.texture;

import android.view.View;

public interface VideoRenderView {
    void setAspectRatio(int aspectRatio);

    void setVideoSize(int videoWidth, int videoHeight);

    void addCallback(SurfaceHost.SurfaceCallback callback);

    void setZOrderOnTop(boolean onTop);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    View getView();
}
