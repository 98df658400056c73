/*
 * Lists buttons and zones that click records can name; each constant pairs a tracking code (name)
 * with a Chinese display label (byName), read through public final fields.
 */
package com.brivetor.lib_common.pagerecord;

public enum ButtonId {
    buttonFunctionBtnCollect("lyh11001", "收藏"),
    buttonCancelCollect("lyh11002", "取消收藏"),
    buttonFunctionBtnNext("lyh11003", "跳过"),
    zoneGuideFrame("guideframe", "弹框区"),
    buttonGuideFrame("lyh11004", "立即开通"),
    /**
     * Reuses buttonGuideFrame's code, so a record carrying only name cannot tell the two apart;
     * byName differs.
     */
    buttonGuideFrameLogin("lyh11004", "立即登录"),
    buttonFunctionBtnAliPlayer("lyh11005", "切换阿里播放器"),
    buttonFunctionBtnMediaPlayer("lyh11006", "切换原生播放器"),
    buttonFenbianlvsk("lyh11015", "4K"),
    buttonFenbianlvhd("lyh11016", "高清"),
    buttonFenbianlvsd("lyh11017", "标清"),
    buttonHome("lyh11021", "首页"),
    buttonOpera("lyh11022", "戏曲大全"),
    buttonFamus("lyh11023", "名家大碗"),
    buttonHistory("lyh11024", "历史播放"),
    buttonCollection("lyh11025", "收藏跳转");

    public final String name;
    public final String byName;

    ButtonId(String name, String byName) {
        this.name = name;
        this.byName = byName;
    }
}
