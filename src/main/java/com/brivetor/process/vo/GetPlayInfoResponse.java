package com.brivetor.process.vo;

import java.util.List;

/**
 * Answer of the GetPlayInfo action: Code is set only on an error.
 */
public class GetPlayInfoResponse {
    public String Code;
    public VideoBase VideoBase;
    public PlayInfoList PlayInfoList;

    public static class VideoBase {
        public String VideoId;
    }

    public static class PlayInfoList {
        public List<PlayInfo> PlayInfo;
    }
}
