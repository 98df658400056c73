package com.brivetor.lib_common.bean.vo;

import java.io.Serializable;

/**
 * Image addresses of one item by aspect ratio: 1:1, 3:4 and 16:9.
 */
public class ImgJson implements Serializable {
    public String wh11;
    public String wh34;
    public String wh169;

    public String getWh169() {
        return wh169;
    }
}
