/*
 * Supplies the PageRecordConstant records that pair an ID code in name, a readable label in byName
 * and a page key in page. Elements that never change are private instances built once in the
 * companion and handed out through getters. Elements that repeat in slots, such as list positions
 * and channel tiles, are built on demand by the create* factories. Each factory turns a zero-based
 * position into a numeric offset passed to PageNames.getID and into a one-based label. Everything
 * is held in vals, so nothing is mutated between calls and no call order is required.
 */
package com.brivetor.lib_common.pagerecord

/**
 * 页面记录常量，byName 规则: 页面_全部_模块名称_元素名称
 */
data class PageRecordConstant(val name: String, val byName: String, val page: String) {
    /**
     * Every fixed instance is a private val created once with the companion. Each getter below
     * returns that same object on every call. Data-class equality compares name, byName and page,
     * so two records built separately with equal fields are equal.
     */
    companion object {
        /**
         * Fixed IDs in the lyshxt01 series leave numeric gaps that the create* factories fill. For
         * example, homeBottomSearch is 01015 and homePopupAd is 01043, and the home factories
         * below use offsets 16 through 42 in between. A new fixed constant placed inside such a
         * gap would share its number with a factory-built record.
         */
        private val homeTopVipOpen = PageRecordConstant("lyshxt01001", "首页_全部_顶部导航区_开通VIP", "lyshxtHomePage")
        private val homeTopLogin = PageRecordConstant("lyshxt01002", "首页_全部_顶部导航区_登录", "lyshxtHomePage")
        private val homeTopMine = PageRecordConstant("lyshxt01003", "首页_全部_顶部导航区_我的", "lyshxtHomePage")
        private val homeTopSearch = PageRecordConstant("lyshxt01004", "首页_全部_顶部导航区_搜索", "lyshxtHomePage")
        private val homeTopHistory = PageRecordConstant("lyshxt01005", "首页_全部_顶部导航区_播放历史", "lyshxtHomePage")
        private val homeTopFavorite = PageRecordConstant("lyshxt01006", "首页_全部_顶部导航区_收藏", "lyshxtHomePage")
        private val homeOperatingLarge1 = PageRecordConstant("lyshxt01007", "首页_全部_运营位区_大坑1", "lyshxtHomePage")
        private val homeOperatingLarge2 = PageRecordConstant("lyshxt01008", "首页_全部_运营位区_大坑2", "lyshxtHomePage")
        private val homeOperatingSmall1 = PageRecordConstant("lyshxt01009", "首页_全部_运营位区_小坑1", "lyshxtHomePage")
        private val homeOperatingSmall2 = PageRecordConstant("lyshxt01010", "首页_全部_运营位区_小坑2", "lyshxtHomePage")
        private val homeFuncHistory = PageRecordConstant("lyshxt01011", "首页_全部_功能按钮区_历史播放", "lyshxtHomePage")
        private val homeFuncFavorite = PageRecordConstant("lyshxt01012", "首页_全部_功能按钮区_我的收藏", "lyshxtHomePage")
        private val homeBottomBackTop = PageRecordConstant("lyshxt01013", "首页_全部_底部功能区_回到顶部", "lyshxtHomePage")
        private val homeBottomMore = PageRecordConstant("lyshxt01014", "首页_全部_底部功能区_更多精彩", "lyshxtHomePage")
        private val homeBottomSearch = PageRecordConstant("lyshxt01015", "首页_全部_底部功能区_底部搜索", "lyshxtHomePage")
        private val homePopupAd = PageRecordConstant("lyshxt01043", "首页_全部_活动弹窗区_弹窗广告", "lyshxtHomePage")
        private val homePopupClose = PageRecordConstant("lyshxt01044", "首页_全部_活动弹窗区_关闭弹窗", "lyshxtHomePage")
        private val homeUpgradeUpdateNow = PageRecordConstant("lyshxt01045", "首页_全部_升级弹窗区_立即更新", "lyshxtHomePage")
        private val homeUpgradeLater = PageRecordConstant("lyshxt01046", "首页_全部_升级弹窗区_下次再说", "lyshxtHomePage")
        private val homeExitLeave = PageRecordConstant("lyshxt01047", "首页_全部_退出挽留区_残忍退出", "lyshxtHomePage")
        private val homeExitStay = PageRecordConstant("lyshxt01048", "首页_全部_退出挽留区_再看一会", "lyshxtHomePage")
        private val detailSearch = PageRecordConstant("lyshxt01052", "详情页_全部_顶部功能入口区_搜索", "detailspage")
        private val detailHistory = PageRecordConstant("lyshxt01053", "详情页_全部_顶部功能入口区_历史", "detailspage")
        private val detailFavorite = PageRecordConstant("lyshxt01054", "详情页_全部_顶部功能入口区_收藏", "detailspage")
        private val detailVipOpen = PageRecordConstant("lyshxt01055", "详情页_全部_顶部功能入口区_开通VIP", "detailspage")
        private val detailLogin = PageRecordConstant("lyshxt01056", "详情页_全部_顶部功能入口区_顶部登录", "detailspage")
        private val detailPoster = PageRecordConstant(
            "lyshxt01057",
            "节目单封面大图 详情页_全部_小视频区（节目单封面大图）_节目单封面大图",
            "detailspage"
        )
        private val detailIntro = PageRecordConstant("lyshxt01058", "详情页_全部_功能入口区_内容介绍", "detailspage")
        private val detailVipPopup = PageRecordConstant("lyshxt01059", "详情页_全部_功能入口区_开通VIP", "detailspage")
        private val detailPlay = PageRecordConstant("lyshxt01060", "详情页_全部_功能入口区_播放按钮", "detailspage")
        private val detailCollect = PageRecordConstant("lyshxt01061", "详情页_全部_功能入口区_收藏", "detailspage")
        private val detailBanner = PageRecordConstant("lyshxt01062", "详情页_全部_广告位_横屏广告位", "detailspage")
        private val detailBackTop = PageRecordConstant("lyshxt01081", "详情页_全部_底部功能区_回到顶部", "detailspage")
        private val detailMore = PageRecordConstant("lyshxt01082", "详情页_全部_底部功能区_更多精彩", "detailspage")
        private val detailBottomSearch = PageRecordConstant("lyshxt01083", "详情页_全部_底部功能区_底部搜索", "detailspage")
        private val historyList = PageRecordConstant("lyshxt01084", "历史播放_全部_记录列表区_记录列表区", "historyplayback")
        private val historyHighlight = PageRecordConstant("lyshxt01085", "历史播放_全部_精彩推荐区_精彩推荐区", "historyplayback")
        private val historyClear = PageRecordConstant("lyshxt01086", "历史播放_全部_全部清空_全部清空", "historyplayback")
        private val collectList = PageRecordConstant("lyshxt01087", "我的收藏_全部_记录列表区_记录列表区", "mycollection")
        private val collectHighlight = PageRecordConstant("lyshxt01088", "我的收藏_全部_精彩推荐区_精彩推荐区", "mycollection")
        private val collectClear = PageRecordConstant("lyshxt01089", "我的收藏_全部_全部清空_全部清空", "mycollection")
        private val personalLogin = PageRecordConstant("lyshxt01090", "个人中心_全部_功能按钮区_账号登录", "personalcenter")
        private val personalLogout = PageRecordConstant("lyshxt01091", "个人中心_全部_功能按钮区_账号退出", "personalcenter")
        private val personalLogoutCancel = PageRecordConstant("lyshxt01092", "个人中心_全部_功能按钮区_退出取消", "personalcenter")
        private val personalLogoutConfirm = PageRecordConstant("lyshxt01093", "个人中心_全部_功能按钮区_退出确定", "personalcenter")
        private val personalVip = PageRecordConstant("lyshxt01094", "个人中心_全部_功能按钮区_开通VIP入口", "personalcenter")
        private val personalPromoBanner = PageRecordConstant("lyshxt01095", "个人中心_全部_功能按钮区_优惠活动广告位", "personalcenter")
        private val personalHistory = PageRecordConstant("lyshxt01096", "个人中心_全部_功能按钮区_历史播放", "personalcenter")
        private val personalFavorite = PageRecordConstant("lyshxt01097", "个人中心_全部_功能按钮区_我的收藏", "personalcenter")
        private val personalVoucher = PageRecordConstant("lyshxt01098", "个人中心_全部_功能按钮区_代金券", "personalcenter")
        private val personalExchange = PageRecordConstant("lyshxt01099", "个人中心_全部_功能按钮区_兑换会员", "personalcenter")
        private val personalFaq = PageRecordConstant("lyshxt01100", "个人中心_全部_功能按钮区_常见问题与帮助", "personalcenter")
        private val personalFeedback = PageRecordConstant("lyshxt01101", "个人中心_全部_功能按钮区_用户反馈", "personalcenter")
        private val personalAbout = PageRecordConstant("lyshxt01102", "个人中心_全部_功能按钮区_关于我们", "personalcenter")
        private val personalOrders = PageRecordConstant("lyshxt01103", "个人中心_全部_功能按钮区_我的订单", "personalcenter")
        private val broadcastFavorite = PageRecordConstant("lyshxt01117", "播控页_全部_功能按钮区_收藏", "broadcastpage")
        private val broadcastUnfavorite = PageRecordConstant("lyshxt01118", "播控页_全部_功能按钮区_取消收藏", "broadcastpage")
        private val broadcastVipMember =
            PageRecordConstant("lyshxt01119", "播控页_全部_开通会员_开通会员", "broadcastpage")
        private val broadcastPopupOpen =
            PageRecordConstant("lyshxt01120", "播控页_全部_弹窗区_立即开通", "broadcastpage")
        private val channelSearch =
            PageRecordConstant("lyshxt01129", "搜索页_全部_搜索入口_搜索入口", "searchpage")
        private val searchClear =
            PageRecordConstant("lyshxt01148", "搜索页_全部_键盘区_清空", "searchpage")
        private val searchDelete =
            PageRecordConstant("lyshxt01149", "搜索页_全部_键盘区_删除", "searchpage")
        private val startPage =
            PageRecordConstant("lyshxt01150", "启动页_全部_启动页_启动页面", "startpage")
        private val searchEntry =
            PageRecordConstant("lyshxt01159", "更多精彩_全部_功能按钮区_搜索", "channelpage")
        private val channelHistory =
            PageRecordConstant("lyshxt01160", "更多精彩_全部_功能按钮区_历史", "channelpage")
        private val channelFavorite =
            PageRecordConstant("lyshxt01161", "更多精彩_全部_功能按钮区_收藏", "channelpage")
        private val channelLogin =
            PageRecordConstant("lyshxt01162", "更多精彩_全部_功能按钮区_登录", "channelpage")
        private val channelVip =
            PageRecordConstant("lyshxt01163", "更多精彩_全部_功能按钮区_开通VIP", "channelpage")

        /**
         * Exit-prompt slots start at offset 49, just after homeExitStay (01048) and before
         * detailSearch (01052). Position 0 passes 49 and is labelled 位置1; position 2 passes 51,
         * the same value given as the second argument.
         */
        fun createHomeExitItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(49 + position, 51, "lyshxt01")
            return PageRecordConstant(name, "首页_全部_退出挽留区_位置${position + 1}", "lyshxtHomePage")
        }

        /**
         * Selected-collection slots use offsets 16 to 21, directly after homeBottomSearch (01015).
         * For example, position 3 gives offset 19 and the label 位置4. The four home list factories
         * chain their blocks: 16-21, 22-26, 27-32 and 33-42.
         */
        fun createHomeSelectedItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(16 + position, 21, "lyshxt01")
            return PageRecordConstant(name, "首页_全部_精选合辑_位置${position + 1}", "lyshxtHomePage")
        }

        /**
         * Course slots take offsets 22 to 26, which is five positions (0 to 4), continuing where
         * the selected-collection block stops.
         */
        fun createHomeCourseItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(22 + position, 26, "lyshxt01")
            return PageRecordConstant(name, "首页_全部_好课精选_位置${position + 1}", "lyshxtHomePage")
        }

        /**
         * Folk-music slots take offsets 27 to 32, which is six positions (0 to 5).
         */
        fun createHomeFolkItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(27 + position, 32, "lyshxt01")
            return PageRecordConstant(name, "首页_全部_传统民乐_位置${position + 1}", "lyshxtHomePage")
        }

        /**
         * Opera slots take offsets 33 to 42, which is ten positions, ending just before
         * homePopupAd at 01043.
         */
        fun createHomeOperaItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(33 + position, 42, "lyshxt01")
            return PageRecordConstant(name, "首页_全部_戏曲学唱_位置${position + 1}", "lyshxtHomePage")
        }

        /**
         * Detail list slots run from offset 63, the first number after detailBanner (01062), up to
         * 70. For example, position 7 gives offset 70 and the label 位置8.
         */
        fun createDetailListItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(63 + position, 70, "lyshxt01")
            return PageRecordConstant(name, "详情页_全部_列表_位置${position + 1}", "detailspage")
        }

        /**
         * Detail highlight slots run from 71 to 80. Together with the list block they fill the
         * whole gap up to detailBackTop at 01081.
         */
        fun createDetailHighlightItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(71 + position, 80, "lyshxt01")
            return PageRecordConstant(name, "详情页_全部_精彩推荐_位置${position + 1}", "detailspage")
        }

        /**
         * Builds the three bottom-button records of a channel page in the lyshxt02 series, with
         * prid picking a three-number block. Across the three channel factories, each channel owns
         * nineteen consecutive numbers: lndx 1-19, my 20-38, lg 39-57, xq 58-76 and gcw 77-95. An
         * added channel would need numbers outside 1-95 to avoid overlapping these blocks.
         */
        fun createChannelItem(position: Int, prid: String?): PageRecordConstant {
            val startIndex: Int
            val endIndex: Int
            val channelNameCn: String
            // The else branch lets the compiler treat the three vals as definitely assigned. It is
            // also where a null or unrecognised prid lands, reusing the 老年大学 block 17-19, so such
            // records share IDs with ott_lntv1.0_lndx.
            when (prid) {
                "ott_lntv1.0_lndx" -> {
                    // 老年大学 17-19 (position 0-2)
                    startIndex = 17
                    endIndex = 19
                    channelNameCn = "老年大学"
                }

                "ott_lntv1.0_xq" -> {
                    // 戏曲 74-76 (position 0-2)
                    startIndex = 74
                    endIndex = 76
                    channelNameCn = "戏曲"
                }

                "ott_lntv1.0_lg" -> {
                    // 老歌 55-57 (position 0-2)
                    startIndex = 55
                    endIndex = 57
                    channelNameCn = "老歌"
                }

                "ott_lntv1.0_gcw" -> {
                    // 广场舞 93-95 (position 0-2)
                    startIndex = 93
                    endIndex = 95
                    channelNameCn = "广场舞"
                }

                "ott_lntv1.0_my" -> {
                    // 民乐 36-38 (position 0-2)
                    startIndex = 36
                    endIndex = 38
                    channelNameCn = "民乐"
                }

                else -> {
                    // 默认使用老年大学
                    startIndex = 17
                    endIndex = 19
                    channelNameCn = "老年大学"
                }
            }

            // Both the ID offset and the button label are driven by position. For prid
            // ott_lntv1.0_xq and position 1, the first argument is 75 and the label is
            // 频道页_全部_戏曲_更多精彩.
            val startiptvName = PageNames.getID(startIndex + position, endIndex, "lyshxt02")
            // Only positions 1 and 2 have their own labels. Position 0 and any other value,
            // negative or above 2, get 回到顶部, while the ID offset still shifts with the position.
            val buttonName = when (position) {
                1 -> "更多精彩"
                2 -> "底部搜索"
                else -> "回到顶部"
            }

            // 格式：频道页_全部_课程分类名称_按钮名称
            return PageRecordConstant(startiptvName, "频道页_全部_${channelNameCn}_${buttonName}", "channelpage")
        }

        /**
         * Builds the six content-slot records of a channel page. The label ends with the one-based
         * slot number rather than a button name. Unknown page codes fall to the 老年大学 block 1-6, so
         * their IDs coincide with those of ott_lntv1.0_lndx.
         */
        fun createChannelPositionItem(position: Int, pageCode: String): PageRecordConstant {
            val startIndex: Int
            val endIndex: Int
            val channelNameCn: String
            when (pageCode) {
                "ott_lntv1.0_lndx" -> {
                    // 老年大学 1-6 (position 0-5)
                    startIndex = 1
                    endIndex = 6
                    channelNameCn = "老年大学"
                }

                "ott_lntv1.0_xq" -> {
                    // 戏曲 58-63 (position 0-5)
                    startIndex = 58
                    endIndex = 63
                    channelNameCn = "戏曲"
                }

                "ott_lntv1.0_lg" -> {
                    // 老歌 39-44 (position 0-5)
                    startIndex = 39
                    endIndex = 44
                    channelNameCn = "老歌"
                }

                "ott_lntv1.0_gcw" -> {
                    // 广场舞 77-82 (position 0-5)
                    startIndex = 77
                    endIndex = 82
                    channelNameCn = "广场舞"
                }

                "ott_lntv1.0_my" -> {
                    // 民乐 20-25 (position 0-5)
                    startIndex = 20
                    endIndex = 25
                    channelNameCn = "民乐"
                }

                else -> {
                    // 默认使用老年大学
                    startIndex = 1
                    endIndex = 6
                    channelNameCn = "老年大学"
                }
            }

            // Example: pageCode ott_lntv1.0_gcw with position 5 passes 82 as the first argument
            // and 82 as the second. It yields the label 频道页_全部_广场舞_6.
            val startiptvName = PageNames.getID(startIndex + position, endIndex, "lyshxt02")
            return PageRecordConstant(startiptvName, "频道页_全部_${channelNameCn}_${position + 1}", "channelpage")
        }

        /**
         * Builds the ten tag records of a channel page. Each channel's tag block sits right after
         * its six content slots and before its three bottom buttons; for example, 民乐 uses 20-25,
         * 26-35 and 36-38.
         */
        fun createChannelTagItem(position: Int, pageCode: String): PageRecordConstant {
            val startIndex: Int
            val endIndex: Int
            val channelNameCn: String
            when (pageCode) {
                "ott_lntv1.0_lndx" -> {
                    // 老年大学 7-16 (position 0-9)
                    startIndex = 7
                    endIndex = 16
                    channelNameCn = "老年大学"
                }

                "ott_lntv1.0_xq" -> {
                    // 戏曲 64-73 (position 0-9)
                    startIndex = 64
                    endIndex = 73
                    channelNameCn = "戏曲"
                }

                "ott_lntv1.0_lg" -> {
                    // 老歌 45-54 (position 0-9)
                    startIndex = 45
                    endIndex = 54
                    channelNameCn = "老歌"
                }

                "ott_lntv1.0_gcw" -> {
                    // 广场舞 83-92 (position 0-9)
                    startIndex = 83
                    endIndex = 92
                    channelNameCn = "广场舞"
                }

                "ott_lntv1.0_my" -> {
                    // 民乐 26-35 (position 0-9)
                    startIndex = 26
                    endIndex = 35
                    channelNameCn = "民乐"
                }

                else -> {
                    // 默认使用老年大学
                    startIndex = 7
                    endIndex = 16
                    channelNameCn = "老年大学"
                }
            }

            // Labels carry the 标签 prefix. For example, position 0 on ott_lntv1.0_lg gives offset
            // 45 and the label 频道页_全部_老歌_标签1.
            val startiptvName = PageNames.getID(startIndex + position, endIndex, "lyshxt02")
            return PageRecordConstant(startiptvName, "频道页_全部_${channelNameCn}_标签${position + 1}", "channelpage")
        }

        /**
         * More-content slots use offsets 164 to 170 with the lyshxt02 prefix, beyond the 1-95
         * range the channel factories occupy in that series. The label has no module segment, only
         * 更多精彩_全部_ followed by the one-based position.
         */
        fun createChannelMoreItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(164 + position, 170, "lyshxt02")
            return PageRecordConstant(name, "更多精彩_全部_${position + 1}", "channelpage")
        }

        /**
         * Navigation slots use offsets 151 to 158 in the lyshxt01 series, right after startPage
         * (01150) and before searchEntry (01159). They share the startpage key with startPage.
         */
        fun createStartNavItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(151 + position, 158, "lyshxt01")
            return PageRecordConstant(name, "栏目导航_全部_${position + 1}", "startpage")
        }

        /**
         * Resource slots use offsets 121 to 128, between broadcastPopupOpen (01120) and
         * channelSearch (01129).
         */
        fun createBroadcastResourceItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(121 + position, 128, "lyshxt01")
            return PageRecordConstant(name, "播控页_全部_资源区_资源${position + 1}", "broadcastpage")
        }

        /**
         * Uses offsets 130 to 137, after channelSearch (01129). The label text matches
         * createBroadcastResourceItem for the same position, so records from the two factories
         * differ only in name and page.
         */
        fun createSearchResourceItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(130 + position, 137, "lyshxt01")
            return PageRecordConstant(name, "播控页_全部_资源区_资源${position + 1}", "searchpage")
        }

        /**
         * Uses offsets 138 to 147, ending right before searchClear (01148). For the same position,
         * its byName and page equal those of createSearchResourceItem, and only name tells them
         * apart.
         */
        fun createSearchResourceListItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(138 + position, 147, "lyshxt01")
            return PageRecordConstant(name, "播控页_全部_资源区_资源${position + 1}", "searchpage")
        }

        /**
         * Feedback slots use offsets 104 to 112, after personalOrders (01103) and before
         * broadcastFavorite (01117). They are the only records here under the userfeedback page
         * key.
         */
        fun createFeedbackItem(position: Int): PageRecordConstant {
            val name = PageNames.getID(104 + position, 112, "lyshxt01")
            return PageRecordConstant(name, "用户反馈_全部_反馈问题区_${position + 1}", "userfeedback")
        }

        // getters
        fun getHomeTopVipOpen() = homeTopVipOpen
        @JvmStatic fun getHomeTopLogin() = homeTopLogin
        fun getHomeTopMine() = homeTopMine
        fun getHomeTopSearch() = homeTopSearch
        fun getHomeTopHistory() = homeTopHistory
        fun getHomeTopFavorite() = homeTopFavorite
        fun getHomeOperatingLarge1() = homeOperatingLarge1
        fun getHomeOperatingLarge2() = homeOperatingLarge2
        @JvmStatic fun getHomeOperatingSmall1() = homeOperatingSmall1
        fun getHomeOperatingSmall2() = homeOperatingSmall2
        fun getHomeFuncHistory() = homeFuncHistory
        @JvmStatic fun getHomeFuncFavorite() = homeFuncFavorite
        fun getHomeBottomBackTop() = homeBottomBackTop
        fun getHomeBottomMore() = homeBottomMore
        fun getHomeBottomSearch() = homeBottomSearch
        fun getHomePopupAd() = homePopupAd
        fun getHomePopupClose() = homePopupClose
        fun getHomeUpgradeUpdateNow() = homeUpgradeUpdateNow
        fun getHomeUpgradeLater() = homeUpgradeLater
        fun getHomeExitLeave() = homeExitLeave
        fun getHomeExitStay() = homeExitStay
        fun getDetailSearch() = detailSearch
        fun getDetailHistory() = detailHistory
        fun getDetailFavorite() = detailFavorite
        fun getDetailVipOpen() = detailVipOpen
        fun getDetailLogin() = detailLogin
        fun getDetailPoster() = detailPoster
        fun getDetailIntro() = detailIntro
        fun getDetailVipPopup() = detailVipPopup
        fun getDetailPlay() = detailPlay
        fun getDetailCollect() = detailCollect
        fun getDetailBanner() = detailBanner
        fun getDetailBackTop() = detailBackTop
        fun getDetailMore() = detailMore
        fun getDetailBottomSearch() = detailBottomSearch
        fun getHistoryList() = historyList
        fun getHistoryHighlight() = historyHighlight
        fun getHistoryClear() = historyClear
        fun getCollectList() = collectList
        fun getCollectHighlight() = collectHighlight
        fun getCollectClear() = collectClear
        fun getPersonalLogin() = personalLogin
        fun getPersonalLogout() = personalLogout
        fun getPersonalLogoutCancel() = personalLogoutCancel
        fun getPersonalLogoutConfirm() = personalLogoutConfirm
        fun getPersonalVip() = personalVip
        fun getPersonalBanner() = personalPromoBanner
        fun getPersonalHistory() = personalHistory
        fun getPersonalFavorite() = personalFavorite
        fun getPersonalVoucher() = personalVoucher
        fun getPersonalExchange() = personalExchange
        fun getPersonalFaq() = personalFaq
        fun getPersonalFeedback() = personalFeedback
        fun getPersonalAbout() = personalAbout
        fun getPersonalOrders() = personalOrders
        fun getBroadcastFavorite() = broadcastFavorite
        @JvmStatic fun getBroadcastUnfavorite() = broadcastUnfavorite
        fun getBroadcastVipMember() = broadcastVipMember
        fun getBroadcastPopupOpen() = broadcastPopupOpen
        fun getChannelSearch() = channelSearch
        @JvmStatic fun getSearchClear() = searchClear
        fun getSearchDelete() = searchDelete
        @JvmStatic fun getStartPage() = startPage
        fun getSearchEntry() = searchEntry
        fun getChannelHistory() = channelHistory
        fun getChannelFavorite() = channelFavorite
        fun getChannelLogin() = channelLogin
        fun getChannelVip() = channelVip
    }
}
