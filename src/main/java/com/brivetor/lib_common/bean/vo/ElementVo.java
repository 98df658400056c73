/*
 * Holds one page element's type and value, resource type, name, two image fields, mark words and
 * an untyped adInfo; all are read through getters, and only eleName has a setter.
 */
package com.brivetor.lib_common.bean.vo;

/**
 * One element of a page layout: what it shows (image, text) and where it leads (eleType, eleValue).
 */
public class ElementVo {
    private String eleType;
    private String eleValue;
    private int resType;
    private String eleName;
    private String imageVA;
    private String imgDesA;
    private String markWords;
    /**
     * Typed as Object, so a caller must cast it before use.
     */
    private Object adInfo;
    /**
     * Public and without a setter, so it is written directly; isSelect reads it.
     */
    public boolean select;

    public Object getAdInfo() {
        return adInfo;
    }

    public String getEleName() {
        return eleName;
    }

    public String getEleType() {
        return eleType;
    }

    public String getEleValue() {
        return eleValue;
    }

    public String getImageVA() {
        return imageVA;
    }

    public String getImgDesA() {
        return imgDesA;
    }

    public String getMarkWords() {
        return markWords;
    }

    public int getResType() {
        return resType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setEleName(String eleName) {
        this.eleName = eleName;
    }
}
