package com.brivetor.process.constant;

/**
 * Values of the running app, set once (at start, after login or from the launch intent) and read
 * by requests, logs and page parameters.
 */
public class ConstantValue {
    public static String project;
    public static String nodeCode;
    public static String accessId;
    public static String userId;
    public static String provinceId;
    public static String areaCode;
    public static String auth;
    public static String cid;
    public static String cip;
    public static String cname;
    public static String entryId;
    public static String mac;
    public static String midwareVersion;
    public static String productCode;
    public static String region;
    public static String stbType;
    public static int platform;
    public static int resolution;
    /** Free videos a day. */
    public static int membleCount = 3;
    /** Free seconds of a paid video. */
    public static int timeFree;
}
