package com.brivetor.process.vo;

/**
 * One play address of a video, by definition (e.g. "LD").
 */
public class PlayInfo {
    public String Definition;
    public String PlayURL;
}
