/*
 * Gathers the server endpoint URLs as string constants, each made by appending a path to one of
 * two hosts. Host_rop serves most entries, and Host_ubp serves the coupon, coupon-activity and
 * order-check entries. Each value is fixed once, when the class is first initialised, from the
 * host value at that moment. Paths are appended as written: some begin with a slash and most do
 * not. So the host string and the path together decide how many separators sit between them. Only
 * the public constants can be used outside this class.
 */
package com.brivetor.lib_common.config;

import com.brivetor.process.constant.Okhttps_host;

/**
 * 接口使用类
 */
public class ApiUrls {
    /**
     * 获取页面设置信息
     */
    private static final String PAGE_SETTING_GET = Okhttps_host.Host_rop + "page/setinf/get";

    /**
     * 本地推荐栏目
     */
    private static final String RECOMMEND_LOCAL_SECT = Okhttps_host.Host_rop + "recommand/local/sect";

    /**
     * 本地推荐栏目(ott)
     */
    public static final String RECOMMEND_LOCAL_OTT_SECT = Okhttps_host.Host_rop + "recommand/localott/sect";

    /**
     * 栏目列表
     */
    public static final String SECT_LIST = Okhttps_host.Host_rop + "/sect/list/get";

    /**
     * 搜索专辑列表
     */
    public static final String ALBUM_SEARCH_LIST = Okhttps_host.Host_rop + "/search/album/list";

    /**
     * 专辑资源列表
     */
    public static final String ALBUM_RES_LIST = Okhttps_host.Host_rop + "/album/res/list";

    /**
     *播放地址
     */
    public static final String PLAY_URL = Okhttps_host.Host_rop + "/play/get/playurl";

    /**
     * 关联歌手
     */
    public static final String ARTIST_ALBUM_LIST = Okhttps_host.Host_rop + "search/album/list";

    /**
     * 我的播放记录
     */
    public static final String PLAY_HISTORY_LIST = Okhttps_host.Host_rop + "/user/play/get/reslist";

    /**
     * 获取收藏资源列表
     */
    private static final String STORE_RES_LIST = Okhttps_host.Host_rop + "user/store/get/reslist";

    /**
     * 删除收藏资源列表
     */
    private static final String STORE_DEL_RES = Okhttps_host.Host_rop + "user/store/del/res";
    /**
     * 保存页面设置信息
     */
    private static final String PAGE_SETTING_SAVE = Okhttps_host.Host_rop + "page/setinf/save";

    /**
     * This path has no leading slash, so the URL is the host string followed directly by
     * album/sect/list.
     */
    private static final String ALBUM_SECT_LIST = Okhttps_host.Host_rop + "album/sect/list";

    /**
     * Same host and path as ARTIST_ALBUM_LIST, so both constants hold the identical URL.
     */
    private static final String SEARCH_ALBUM_LIST = Okhttps_host.Host_rop + "search/album/list";
    /**
     * 免费资源
     */
    public static final String FREE_ALBUM_LIST = Okhttps_host.Host_rop + "search/album/freelList";
    /**
     * 随机
     */
    private static final String TAG_ALBUM_RAND_LIST = Okhttps_host.Host_rop + "tag/album/rand/list";
    /**
     * 获取页面信息
     */
    public static final String PAGE_GET = Okhttps_host.Host_rop + "page/get";

    /**
     * 推荐
     */
    private static final String RECOMMEND_ALBUM_OTHER = Okhttps_host.Host_rop + "recommand/album/other";

    /**
     * This path is a prefix of RECOMMEND_ALBUM_OTHER's path, which adds /other to it.
     */
    private static final String RECOMMEND_ALBUM = Okhttps_host.Host_rop + "recommand/album";

    /**
     * 推荐分类、推荐分类的维度，按条件筛选
     */
    public static final String TAG_ALBUM_LIST = Okhttps_host.Host_rop + "tag/album/list";

    /**
     * 推荐分类、推荐分类的维度列表
     */
    public static final String TAG_MENU_LIST = Okhttps_host.Host_rop + "tag/menu/list";
    /**
     * 访问兑换高级会员成功 展示成功的标题
     */
    public static final String COPY_WRITING = Okhttps_host.Host_rop + "product/copy/writing";

    /**
     *       歌手列表：
     */
    private static final String RECOMMEND_ARTIST_LIST = Okhttps_host.Host_rop + "recommand/artist/list";

    /**
     * Shares the search/album/ path stem with the list and free-list entries above, ending in
     * filter instead.
     */
    private static final String SEARCH_ALBUM_FILTER = Okhttps_host.Host_rop + "search/album/filter";

    /**
     * 获取菜单列表
     */
    public static final String TAG_TYPE_LIST = Okhttps_host.Host_rop + "tag/type/list";
    /**
     * 优惠券列表
     */
    public static final String COUPON_USER = Okhttps_host.Host_ubp + "coupon/user";
    /**
     * 获取优惠券
     */
    public static final String COUPON_REWARDED = Okhttps_host.Host_ubp + "coupon/get/rewarded";
    /**
     * 歌手；
     */
    private static final String SEARCH_ARTIST_LIST = Okhttps_host.Host_rop + "search/artist/list";

    /**
     * Built on Host_rop like the tag menu and tag album entries, not on the Host_ubp host used by
     * the coupon entries around it.
     */
    private static final String TAG_RES_LIST = Okhttps_host.Host_rop + "tag/res/list";

    /**
     * 用户最新进度
     */
    public static final String LAST_PLAY_PROCESS = Okhttps_host.Host_rop + "user/play/last/process";

    /**
     * 登出解绑优惠券
     */
    public static final String UNBIND_USER_COUPON = Okhttps_host.Host_ubp + "couponActi/unBindUserCoupon";

    /**
     * 优惠券活动明细查询
     */
    public static final String COUPON_ACTI_DETAIL = Okhttps_host.Host_ubp + "couponActi/actiDetail";
    /**
     * 获取免费赠送优惠券
     */
    public static final String COUPON_RECEIVE = Okhttps_host.Host_ubp + "coupon/receive";
    /**
     * 判断是否购买
     */
    public static final String CHECK_USER_ORDER = Okhttps_host.Host_ubp + "/product/check/userOrder";
    /**
     * 新版菜单列表
     */
    public static final String RECOMMEND_MENU = Okhttps_host.Host_rop + "/recommand/menu";
    /**
     * 精彩推荐菜单列表
     */
    public static final String SPLENDID_MENU = Okhttps_host.Host_rop + "/recommand/splendid/menu";
    /**
     * 搜索菜单列表
     */
    public static final String SEARCH_MENU_LIST = Okhttps_host.Host_rop + "/search/menu/list";
    /**
     * 列表详情
     */
    public static final String LIST_DETAIL = Okhttps_host.Host_rop + "list/detail";
}
