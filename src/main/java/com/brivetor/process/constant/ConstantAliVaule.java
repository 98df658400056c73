package com.brivetor.process.constant;

/**
 * Key and request time of the video cloud requests signed by AliVcUtil.
 */
public class ConstantAliVaule {
    public static String accessKeyId;
    public static String secret;
    public static String timestamp;
}
