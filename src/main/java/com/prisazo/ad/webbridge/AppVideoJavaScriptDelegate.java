/*
 * Video bridge that logs each path the page asks to play and reports media errors as handled.
 */
package com.prisazo.ad.webbridge;

import android.media.MediaPlayer;
import android.webkit.JavascriptInterface;
import android.widget.VideoView;

import app.jsbridge.VideoViewDelegate;

import h.a.d.util.Logger;

public class AppVideoJavaScriptDelegate extends VideoViewDelegate {
    protected String tag = "AppVideoJavaScriptDelegate";

    public AppVideoJavaScriptDelegate(VideoView videoView) {
        super(videoView);
    }

    @Override
    public boolean notifyError(MediaPlayer mp, int what, int extra) {
        // The superclass's result is dropped, and true is returned whatever the error.
        super.notifyError(mp, what, extra);
        return true;
    }

    @Override
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean setVideoPath(String path) {
        Logger.info(tag, "setVideoPath: " + path);
        return super.setVideoPath(path);
    }

    protected String resetLayout() {
        return "http://203.0.113.10:6060/vodservice/vod/pcontent0001/mcontent0001?UserToken=YOUR_USER_TOKEN";
    }
}
