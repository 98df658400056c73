/*
 * Keeps one process-wide play log record behind a single eagerly created instance. Every getter
 * returns that same current record, which callers fill field by field as playback steps happen.
 * clear swaps in an empty record rather than emptying the old one.
 */
package com.brivetor.library_player.utils;

/**
 * 保存一次播放过程各环节的时间和错误，由 UniteLogRecorder 序列化上报后清空
 */
public class PlayLogDataHolder {
    private static final PlayLogDataHolder instance = new PlayLogDataHolder();
    /**
     * Replaced, not changed, by clear: a reference taken before clear keeps pointing at the old,
     * still-filled record, so fields written through it no longer reach the current log.
     */
    private PlayLogData playLog = new PlayLogData();

    public static PlayLogDataHolder getInstance() {
        return instance;
    }

    /**
     * This getter and the six after it are interchangeable: all return the current record, which
     * is never null because it is created up front and only ever replaced by a new one.
     */
    public PlayLogData getPlayLog() {
        return playLog;
    }

    public PlayLogData getCurrent() {
        return playLog;
    }

    public PlayLogData getCurrentLog() {
        return playLog;
    }

    public PlayLogData getData() {
        return playLog;
    }

    public PlayLogData getLogData() {
        return playLog;
    }

    public PlayLogData getPlayLogData() {
        return playLog;
    }

    public PlayLogData getRecord() {
        return playLog;
    }

    public void clear() {
        playLog = new PlayLogData();
    }

    /**
     * 一次播放的日志，字段名即上报的 JSON 键
     */
    public static class PlayLogData {
        /**
         * Every field is a String and starts null, so a step that never ran is simply absent from
         * the record.
         */
        public String date;
        public String userId;
        public String memberId;
        public String netSpeed;
        public String reqDataByType;
        public String reqDataByTypeTime;
        public String getDataSuccessAfterTime;
        public String getDataFailAfterTime;
        public String getDataFailMessage;
        public String playMediaTime;
        public String playMediaError;
        public String getPlayResVoTime;
        public String getPlayResVoError;
        public String handlerPlayResVoTime;
        public String handlerPlayResVo;
        public String handlerPlayResVoError;
        public String handlerMediaUrlTime;
        public String handlerMediaUrlError;
        public String handlePlayUrlTime;
        public String setMediaSourceDataTime;
        public String setMediaSourceData;
        public String setMediaSourceDataError;
        public String openVideoTime;
        public String openVideoError;
        public String setSurfaceViewTime;
        public String surfaceCreatedTime;
        public String surfaceDestroyedTime;
        public String setTextureViewTime;
        public String textureCreatedTime;
        public String textureDestroyedTime;
        public String playMediaFinishTime;
    }
}
