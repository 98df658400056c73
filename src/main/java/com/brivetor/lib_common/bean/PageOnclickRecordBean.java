/*
 * Adds button fields to those of PageRecordBean. Only the two button names have getters; position,
 * value and type can only be set here.
 */
package com.brivetor.lib_common.bean;

/**
 * Record of one click on a page, sent as JSON by UniteLogRecorder.
 */
public class PageOnclickRecordBean extends PageRecordBean {
    private String buttonName;
    private String buttonByName;
    /**
     * An int, so a record whose position was never set carries 0.
     */
    private int position;
    private String value;
    private String type;

    public String getButtonByName() {
        return buttonByName;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonByName(String buttonByName) {
        this.buttonByName = buttonByName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
