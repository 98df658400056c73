/*
 * Read-only player options: the class exposes getters only, and nothing here writes the fields, so
 * unset values read as 0 or false. That picks the system player, no looping, no background play, a
 * SurfaceView and aspect mode 0.
 */
package app.player.config;

/**
 * 播放器设置：播放器类型（3 阿里云，4 由 SurfaceProvider 提供，其余为系统播放器）、循环播放、
 * 后台播放、渲染视图（1 TextureView，其余 SurfaceView）和画面比例模式（见 AspectRatioMeasurer）。
 */
public class PlayerSettings {
    private int playerType;
    private boolean looping;
    private boolean backgroundPlayEnabled;
    private int surfaceMode;
    private int aspectRatio;

    public int getPlayerType() {
        return playerType;
    }

    /**
     * 是否循环播放
     */
    public boolean isLooping() {
        return looping;
    }

    public boolean isBackgroundPlayEnabled() {
        return backgroundPlayEnabled;
    }

    public int getSurfaceMode() {
        return surfaceMode;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }
}
