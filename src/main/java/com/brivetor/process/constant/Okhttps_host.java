package com.brivetor.process.constant;

/**
 * Hosts of the backend, set at start by HostConfig.
 */
public class Okhttps_host {
    public static String Host_rop;
    public static String Host_ubp;
    public static String Host_img;
    public static String Host_file;
    public static String Host_act;
}
