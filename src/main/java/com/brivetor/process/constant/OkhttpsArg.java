/*
 * Fixed request addresses, each joined from an Okhttps_host value once, when the class is
 * initialized. The rop paths cover pages and media lists, and the ubp paths cover user info and
 * product order, cancel and auth.
 */
package com.brivetor.process.constant;

/**
 * Fixed request addresses, built from the hosts when the class is first used.
 */
public class OkhttpsArg {
    /**
     * Okhttps_host must be filled before this class is first touched; a later change of host is
     * not seen here, and an unset host puts the text null at the front.
     */
    public static final String page_get = Okhttps_host.Host_rop + "page/get";
    public static final String play_del_res = Okhttps_host.Host_rop + "user/play/del/res";
    public static final String add_res = Okhttps_host.Host_rop + "media/add/res";
    public static final String get_reslist = Okhttps_host.Host_rop + "media/get/reslist";
    public static final String opt_reslist = Okhttps_host.Host_rop + "media/opt/reslist";
    public static final String getUserInfo = Okhttps_host.Host_ubp + "user/info/get";
    public static final String orderProduct = Okhttps_host.Host_ubp + "product/order";
    public static final String cancleProduct = Okhttps_host.Host_ubp + "product/cancle";
    public static final String productAuth = Okhttps_host.Host_ubp + "product/auth";
}
