/*
 * Exposes one accessor returning the SurfaceTarget that SurfaceHost.setSurface accepts.
 */
package app.texture;

import h.a.c.player.SurfaceTarget;

public interface SurfaceProvider {
    SurfaceTarget getPlayer();
}
