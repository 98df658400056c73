package com.brivetor.lib_common.bean.vo;

/**
 * One tag of a tag type.
 */
public class TagVo {
    private String tagId;
    private String name;
    private ImgJson imgs;

    public ImgJson getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    public String getTagId() {
        return tagId;
    }
}
