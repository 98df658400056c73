package com.brivetor.lib_common.pagerecord;

public class PageNames {
    /**
     * @param frame //当前第frame个页面
     * @param max   //一个最大页面
     * @param pred  //页面名称标识
     * @return 返回 pred + "页面标号"
     */
    public static String getID(int frame, int max, String pred) {
        if (frame >= max) {
            frame = max;
        }
        if (frame < 10) {
            return pred + "00" + frame;
        } else if (frame < 100) {
            return pred + "0" + frame;
        } else {
            return pred + frame;
        }
    }
}
