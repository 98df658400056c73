package com.brivetor.process.vo;

/**
 * Request of the video info update (AliVideoPlayProcess.updateVideoInfo, which sends nothing yet).
 */
public class UpdateVideoInfoRequest {
}
