/*
 * Pairs each channel name with a short item code. For every constant the channel string equals the
 * constant's own name, and each item code is two characters, except UNKNOWN, which carries an
 * empty code as the fallback.
 */
package com.brivetor.lib_common.bean;

public enum ProjectItemValue {
    lyh_tianwei("lyh_tianwei", "32"),
    dalsaria("dalsaria", "07"),
    feilipu("feilipu", "00"),
    gdca_ott("gdca_ott", "29"),
    skyworth_ott("skyworth_ott", "64"),
    qipo("qipo", "59"),
    shafa("shafa", "27"),
    xiaomi("xiaomi", "25"),
    kangjia("kangjia", "28"),
    fengxing("fengxing", "30"),
    kukai("kukai", "31"),
    alitv("alitv", "26"),
    bestv("bestv", "33"),
    huangpay("huangpay", "34"),
    bee("bee", "36"),
    jimi("jimi", "37"),
    lenovo("lenovo", "39"),
    google("google", "gg"),
    leiniao("leiniao", "47"),
    leiniao_lm("leiniao_lm", "68"),
    hongmofang("hongmofang", "90"),
    /**
     * This entry shares item code 90 with the entry above it, so a lookup from item back to
     * constant is ambiguous for that code; channel strings are all distinct.
     */
    changhong("changhong", "90"),
    leshi("leshi", "le"),
    oppo("oppo", "op"),
    xunma("xunma", "xl"),
    haixin("haixin", "hi"),
    jianguo("jianguo", "jg"),
    damai("damai", "dm"),
    weijing("weijing", "wj"),
    kaiyi("kaiyi", "ky"),
    yunmi("yunmi", "ym"),
    huawei("huawei", "70"),
    philips("philips", "48"),
    UNKNOWN("UNKNOWN", "");
    /**
     * Equal to name() for every constant, so either one can serve as the lookup key.
     */
    public final String channel;
    public final String item;

    ProjectItemValue(String channel, String item) {
        this.channel = channel;
        this.item = item;
    }
}
