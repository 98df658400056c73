/*
 * A TextureView that sizes itself through AspectRatioMeasurer and relays its SurfaceTexture
 * lifecycle to registered callbacks. A private listener tracks the current texture and passes one
 * shared host object to every callback. The host wraps that texture in a Surface on demand,
 * releases it when the texture changes, and can hand it to a SurfaceTarget. Callbacks added after
 * the texture exists are sent the created and changed events at once, so they may register before
 * or after the surface appears.
 */
package app.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import app.texture.SurfaceHost.SurfaceCallback;
import h.a.c.player.SurfaceTarget;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AspectTextureView extends TextureView implements VideoRenderView {
    private TextureListener listener;
    private AspectRatioMeasurer measurer;

    public AspectTextureView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AspectTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        this.measurer = new AspectRatioMeasurer(this);
        this.listener = new TextureListener(this);
        this.setSurfaceTextureListener(this.listener);
    }

    /**
     * Measurement is delegated whole; setMeasuredDimension must be called here or the framework
     * throws.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measurer.doMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(this.measurer.getMeasuredWidth(), this.measurer.getMeasuredHeight());
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        // Takes effect on the next measure pass; no layout is requested here.
        this.measurer.setAspectMode(aspectRatio);
    }

    @Override
    public void addCallback(SurfaceCallback callback) {
        this.listener.addCallback(callback);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored; a valid size triggers requestLayout so onMeasure
        // recomputes the dimensions.
        if (videoWidth > 0 && videoHeight > 0) {
            this.measurer.setVideoSize(videoWidth, videoHeight);
            this.requestLayout();
        }

    }

    /**
     * Both Z-order calls do nothing in this view.
     */
    @Override
    public void setZOrderOnTop(boolean onTop) {
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Holds the last texture and sizes reported by the TextureView so they can be replayed to late
     * callbacks.
     */
    private static final class TextureListener implements SurfaceTextureListener {
        private SurfaceTexture surfaceTexture;
        private TextureSurfaceHost host;

        private int width;
        private int height;
        private boolean available;
        /**
         * Held weakly so the listener does not keep the view alive; get() may return null once the
         * view is collected.
         */
        private WeakReference<AspectTextureView> viewRef;

        private int lastHeight;

        /**
         * Keyed by the callback itself, so adding one twice registers it once; the concurrent map
         * lets iteration run alongside additions from another thread without throwing.
         */
        private Map<SurfaceCallback, Object> callbacks = new ConcurrentHashMap();

        public TextureListener(AspectTextureView view) {
            this.viewRef = new WeakReference(view);
            this.host = new TextureSurfaceHost();
        }

        /**
         * Replays state to the new callback: a present texture triggers onSurfaceCreated, and an
         * available one also triggers onSurfaceChanged, each after rebinding the host.
         */
        public void addCallback(SurfaceCallback callback) {
            this.callbacks.put(callback, callback);
            if (this.surfaceTexture != null) {
                this.host.bind(this.viewRef.get(), this.surfaceTexture);
                callback.onSurfaceCreated(this.host, this.height, this.lastHeight);
            }

            if (this.available) {
                this.host.bind(this.viewRef.get(), this.surfaceTexture);
                callback.onSurfaceChanged(this.host, this.width, this.height, this.lastHeight);
            }

        }

        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            this.surfaceTexture = surface;
            this.available = true;
            this.height = width;
            this.lastHeight = height;
            // The host is bound before callbacks run so getSurface already wraps the new texture.
            this.host.bind(this.viewRef.get(), this.surfaceTexture);
            Iterator iterator = this.callbacks.keySet().iterator();

            while (iterator.hasNext()) {
                SurfaceCallback callback = (SurfaceCallback) iterator.next();
                callback.onSurfaceCreated(this.host, 0, 0);
            }

        }

        /**
         * Callbacks see the host still bound to the dying texture during onSurfaceDestroyed; only
         * afterwards is it unbound, which releases its Surface, and returning true lets the
         * TextureView release the SurfaceTexture itself.
         */
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            this.surfaceTexture = surface;
            this.available = false;
            this.height = 0;
            this.lastHeight = 0;
            this.host.bind(this.viewRef.get(), this.surfaceTexture);
            Iterator iterator = this.callbacks.keySet().iterator();

            while (iterator.hasNext()) {
                SurfaceCallback callback = (SurfaceCallback) iterator.next();
                callback.onSurfaceDestroyed(this.host);
            }

            this.surfaceTexture = null;
            this.host.bind(this.viewRef.get(), null);
            return true;
        }

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            this.surfaceTexture = surface;
            this.available = true;
            this.height = width;
            this.lastHeight = height;
            this.host.bind(this.viewRef.get(), this.surfaceTexture);
            Iterator iterator = this.callbacks.keySet().iterator();

            while (iterator.hasNext()) {
                SurfaceCallback callback = (SurfaceCallback) iterator.next();
                callback.onSurfaceChanged(this.host, 0, width, height);
            }

        }

        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * A single instance is shared with all callbacks; its state changes only through bind.
     */
    private static final class TextureSurfaceHost implements SurfaceHost {
        private Surface surface;
        private SurfaceTexture surfaceTexture;
        private AspectTextureView view;

        private TextureSurfaceHost() {
        }

        public void bind(AspectTextureView view, SurfaceTexture texture) {
            // A Surface wraps one texture, so switching textures or unbinding with null releases
            // it and getSurface later builds a fresh one; rebinding the same texture keeps it.
            if (this.surfaceTexture != texture && this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
            this.view = view;
            this.surfaceTexture = texture;
        }

        public VideoRenderView getRenderView() {
            return this.view;
        }

        /**
         * One Surface is made from the bound texture and reused until another texture is bound;
         * null until a texture is bound.
         */
        public Surface getSurface() {
            if (this.surfaceTexture == null) {
                return null;
            } else {
                if (this.surface == null) {
                    this.surface = new Surface(this.surfaceTexture);
                }

                return this.surface;
            }
        }

        /**
         * A null target is ignored; with no texture bound the target is given a null Surface.
         */
        public void setSurface(SurfaceTarget surface) {
            if (surface != null) {
                surface.setSurface(this.getSurface());
            }

        }
    }
}
