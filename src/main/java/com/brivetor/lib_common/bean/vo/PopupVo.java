package com.brivetor.lib_common.bean.vo;

/**
 * One popup: its images, where it leads, and its layer (the highest is shown).
 */
public class PopupVo {
    private String eleId;
    public String eleType;
    public String eleValue;
    public int resType;
    public String image;
    public String imgFocus;
    /**
     * 1: shown once a day
     */
    public int rule;
    public int layer;

    public String getEleId() {
        return eleId;
    }
}
