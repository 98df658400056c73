/*
 * Pairs each negative integer error code with a Chinese message constant that has the same numeric
 * suffix, and as interface fields all of them are implicitly public static final. The -10xxx codes
 * describe SDK initialization failures. The -20xxx codes mostly describe failures while getting or
 * showing an ad, though -20104 and -20113 concern initialization data. -1003 stands apart and
 * means an expired request.
 */
package com.prisazo.ad.config;

public interface ErrorCodes {

    /**
     * -20002, "广告对象已被释放或者传入的Activity或Fragment为空"
     */
    int ERROR_CODE_20002 = -20002;
    String ERROR_MESSAGE_20002 = "广告对象已被释放或者传入的Activity或Fragment为空";

    /**
     * -20100, "获取广告超时"
     */
    int ERROR_CODE_20100 = -20100;
    String ERROR_MESSAGE_20100 = "获取广告超时";

    /**
     * -20101, "没有获取到广告"
     */
    int ERROR_CODE_20101 = -20101;
    String ERROR_MESSAGE_20101 = "没有获取到广告";

    /**
     * -20102, "获取广告时发生未知异常"
     */
    int ERROR_CODE_20102 = -20102;
    String ERROR_MESSAGE_20102 = "获取广告时发生未知异常";

    /**
     * -20103, "PosId不能为空"
     */
    int ERROR_CODE_20103 = -20103;
    String ERROR_MESSAGE_20103 = "PosId不能为空";

    /**
     * -20104, "初始化数据为空，可能是没有本地缓存的初始化数据并且初始接口请求失败"
     */
    int ERROR_CODE_20104 = -20104;
    String ERROR_MESSAGE_20104 = "初始化数据为空，可能是没有本地缓存的初始化数据并且初始接口请求失败";

    /**
     * -20105, "AppId和包名不匹配"
     */
    int ERROR_CODE_20105 = -20105;
    String ERROR_MESSAGE_20105 = "AppId和包名不匹配";

    /**
     * -20106, "没有找到当前PosId的配置信息"
     */
    int ERROR_CODE_20106 = -20106;
    /**
     * This message spans four concatenated lines joined by newline characters, listing three
     * possible causes in order: failed initialization with no local config, a wrong PosId, and a
     * PosId with no ad slot configured in the backend.
     */
    String ERROR_MESSAGE_20106 = "没有找到当前PosId的配置信息，主要有以下三种情况 :\n" +
            "1、初始化失败，本地没有初始化配置信息并且远程拉取初始化配置失败了，请检查网络或AppId是否正确；\n" +
            "2、传入的PosId有误；\n" +
            "3、如果前两条均正常，请后台检查该PosId是否配置广告位信息";

    /**
     * -20107, "平台的广告位信息为空"
     */
    int ERROR_CODE_20107 = -20107;
    String ERROR_MESSAGE_20107 = "平台的广告位信息为空";

    /**
     * -20108, "该PosId对应的广告类型不匹配"
     */
    int ERROR_CODE_20108 = -20108;
    String ERROR_MESSAGE_20108 = "该PosId对应的广告类型不匹配";

    /**
     * -20109, "暂不支持当前广告类型"
     */
    int ERROR_CODE_20109 = -20109;
    String ERROR_MESSAGE_20109 = "暂不支持当前广告类型";

    /**
     * -20110, "返回的广告数据为空"
     */
    int ERROR_CODE_20110 = -20110;
    String ERROR_MESSAGE_20110 = "返回的广告数据为空";

    /**
     * -20111, "不支持激励广告"
     */
    int ERROR_CODE_20111 = -20111;
    String ERROR_MESSAGE_20111 = "不支持激励广告";

    /**
     * -1003, "请求过期"
     */
    int ERROR_CODE_1003 = -1003;
    /**
     * This code sits outside both the -10xxx and -20xxx ranges used by the other constants.
     */
    String ERROR_MESSAGE_1003 = "请求过期";

    /**
     * -20112, "已达到展示上限"
     */
    int ERROR_CODE_20112 = -20112;
    String ERROR_MESSAGE_20112 = "已达到展示上限";

    /**
     * -10001, "AppId不能为空"
     */
    int ERROR_CODE_10001 = -10001;
    /**
     * This code is declared here, beside -10001, but it pairs with ERROR_MESSAGE_20113 further
     * down, not with ERROR_MESSAGE_10001.
     */
    int ERROR_CODE_20113 = -20113;
    String ERROR_MESSAGE_10001 = "AppId不能为空";

    /**
     * -20113, "初始化配置信息拉取失败并需要阻止广告加载 : "
     */
    String ERROR_MESSAGE_20113 = "初始化配置信息拉取失败并需要阻止广告加载 : ";

    /**
     * -10002, "SDK初始化必须在主线程"
     */
    int ERROR_CODE_10002 = -10002;
    String ERROR_MESSAGE_10002 = "SDK初始化必须在主线程";

    /**
     * -10003, "请检查导入和混淆情况"
     */
    int ERROR_CODE_10003 = -10003;
    String ERROR_MESSAGE_10003 = "请检查导入和混淆情况";

    /**
     * -10004, "没有初始化或者初始化没有成功, 可能没有导入该平台需要的SDK或者混淆配置不正确"
     */
    int ERROR_CODE_10004 = -10004;
    String ERROR_MESSAGE_10004 = "没有初始化或者初始化没有成功, 可能没有导入该平台需要的SDK或者混淆配置不正确";

    /**
     * -10006, "初始化接口数据为空"
     */
    int ERROR_CODE_10006 = -10006;
    String ERROR_MESSAGE_10006 = "初始化接口数据为空";

    /**
     * -10007, "初始化接口KEY为空"
     */
    int ERROR_CODE_10007 = -10007;
    String ERROR_MESSAGE_10007 = "初始化接口KEY为空";

    /**
     * -10008, "初始化接口数据解密失败"
     */
    int ERROR_CODE_10008 = -10008;
    String ERROR_MESSAGE_10008 = "初始化接口数据解密失败";

    /**
     * -10009, "初始化接口数据解析失败"
     */
    int ERROR_CODE_10009 = -10009;
    String ERROR_MESSAGE_10009 = "初始化接口数据解析失败";

    /**
     * -10012, "没有调用初始化方法"
     */
    int ERROR_CODE_10012 = -10012;
    String ERROR_MESSAGE_10012 = "没有调用初始化方法";

    /**
     * -10013, "请求的初始化数据为空"
     */
    int ERROR_CODE_10013 = -10013;
    String ERROR_MESSAGE_10013 = "请求的初始化数据为空";

    /**
     * -20000, "必须在主线程获取广告"
     */
    int ERROR_CODE_20000 = -20000;
    String ERROR_MESSAGE_20000 = "必须在主线程获取广告";

    /**
     * -20001, "广告容器不能为空"
     */
    int ERROR_CODE_20001 = -20001;
    /**
     * Message for -20001: the ad container passed in must not be null.
     */
    String ERROR_MESSAGE_20001 = "广告容器不能为空";
}
