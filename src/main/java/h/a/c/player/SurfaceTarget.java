package h.a.c.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 播放器接口
 */
public interface SurfaceTarget {
	
	
	//播放完毕事件监听
	public interface CompletionListener {
		//当该方法激活后,表示正在播放的媒体资源已经播放完毕
		void onCompletion(SurfaceTarget mp);
	}
	
	//媒体文件缓冲更新事件监听
	public interface BufferingUpdateListener {
		//缓冲进度更新时调用
		void onBufferingUpdate(SurfaceTarget mp, int percent);
	}
	
	//定位完成事件监听
	public interface SeekCompleteListener {
		//在完成seek操作时被调用
		void onSeekComplete(SurfaceTarget mp);
	}
	
	//视频尺寸更改事件监听
	public interface VideoSizeChangedListener {
		//视频大小发生变化时调用
		void onVideoSizeChanged(SurfaceTarget mp, int width, int height);
	}
	
	//准备就绪事件监听器
	public interface PreparedListener {
		//媒体文件准备完成后调用
		void onPrepared(SurfaceTarget mp);
	}
	
	//接收播放器的信息通知
	public interface InfoListener {
		//播放器有信息通知时调用
		boolean onInfo(SurfaceTarget mp, int arg1, int arg2);
	}
	
	/**
	 * The return value is handed back by AbstractMediaPlayer.notifyError. MediaManager's handler
	 * always returns true.
	 */
	public interface ErrorListener {
		//播放器出现错误时调用
		boolean onError(SurfaceTarget mp, int what, int extra);
	}

	//设置播放源
	void setDataSource(String path) throws IOException;

	//异步准备
	void prepareAsync();

	//播放视频
	void start();

	//停止播放
	void stop();

	//暂停播放
	void pause();

	//从当前位置移动到指定位置
	void seekTo(int msec);

	//获得视频宽
	int getVideoWidth();

	//获得视频高
	int getVideoHeight();

	//获得视频总时间
    int getDuration();

	//获得当前播放时间
	int getCurrentPosition();

	//是否正在播放
	boolean isPlaying();

	//释放播放器资源
	void release();

	//重置播放器
	void reset();

	void setSurface(Surface surface);
	
	void setDisplay(SurfaceHolder sh);

	/**
	 * MediaManager sets this from PlayerSettings.isLooping() each time it attaches a SurfaceHost.
	 */
	void setLooping(boolean looping);
	//以下是播放器的状态事件监听
	void setOnPreparedListener(PreparedListener listener);

	/**
	 * Passing null detaches; MediaManager does this for all seven listeners when tearing a player
	 * down.
	 */
	void setOnCompletionListener(CompletionListener listener);

	void setOnBufferingUpdateListener(BufferingUpdateListener listener);

	void setOnSeekCompleteListener(SeekCompleteListener listener);

	void setOnVideoSizeChangedListener(VideoSizeChangedListener listener);

	void setOnErrorListener(ErrorListener listener);

	void setOnInfoListener(InfoListener listener);
}
