/*
 * Lists the screens that page records can name; each constant pairs a tracking code in page with a
 * Chinese display name in pageByName.
 */
package com.brivetor.lib_common.pagerecord;

public enum PageId {
    MainActivity("lyshxtHomePage", "首页"),
    AlbumDetailsActivity("detailspage", "专辑详情页"),
    HistoryActivity2("historyplayback", "历史页面"),
    CollectActivity("FavoritesPage", "我的收藏"),
    PersonCenterActivity("personalcenter", "个人中心"),
    FeedBackActivity("userfeedback", "用户反馈"),
    VideoActivity("broadcastpage", "播控页"),
    SearchActivity("searchpage", "搜索页"),
    /**
     * LoginPage and BuyVIPPage use their own constant names as the page code.
     */
    LoginPage("LoginPage","登陆页"),
    BuyVIPPage("BuyVIPPage", "订购页");

    public final String page;
    public final String pageByName;

    PageId(String page, String pageByName) {
        this.page = page;
        this.pageByName = pageByName;
    }

}
