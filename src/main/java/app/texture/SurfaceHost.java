/*
 * Gives surface callbacks the render view and a way to pass the current Surface to a
 * SurfaceTarget.
 */
package app.texture;

import h.a.c.player.SurfaceTarget;

public interface SurfaceHost {
    VideoRenderView getRenderView();

    void setSurface(SurfaceTarget target);

    interface SurfaceCallback {
        void onSurfaceCreated(SurfaceHost host, int width, int height);

        void onSurfaceChanged(SurfaceHost host, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHost host);
    }
}
