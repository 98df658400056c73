package h.a.d.webview;

/**
 * 页面脚本控制视频播放的桥接对象，以 "AndroidVideo" 名称注入 WebView
 */
public interface VideoPlayer {
}
