/*
 * Holds one content menu entry as a mutable Serializable bean whose fields are set and read
 * through plain getters and setters. Three booleans track display state separately: hasNew,
 * selected and isClick. No setter here changes one of them when another changes.
 */
package com.brivetor.lib_common.bean.vo;

import java.io.Serializable;

/**
 * 内容菜单
 */
public class SectVo implements Serializable {
    private int albumTotal;
    private String code;
    private String name;
    /**
     * Because the class is Serializable, serializing an instance whose imgs is non-null throws
     * NotSerializableException unless ImgJson is Serializable too.
     */
    private ImgJson imgs;
    /**
     * 导航ID
     */
    private String navigationId;

    private String navigationBg;

    /**
     * 页面ID
     */
    private int pageId;
    /**
     * 是否有最新
     */
    private boolean hasNew;

    private boolean selected;

    //选中后为true
    private boolean isClick;

    private int isset;

    public int getAlbumTotal() {
        return albumTotal;
    }

    public String getCode() {
        return code;
    }

    public ImgJson getImgs() {
        return imgs;
    }

    public int getIsset() {
        return isset;
    }

    public String getName() {
        return name;
    }

    public String getNavigationBg() {
        return navigationBg;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public int getPageId() {
        return pageId;
    }

    public boolean isClick() {
        return isClick;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAlbumTotal(int albumTotal) {
        this.albumTotal = albumTotal;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setImgs(ImgJson imgs) {
        this.imgs = imgs;
    }

    public void setIsset(int isset) {
        this.isset = isset;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigationBg(String navigationBg) {
        this.navigationBg = navigationBg;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public SectVo() {
    }

    /**
     * Sets only the name; every other field stays null, zero or false.
     */
    public SectVo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints only code, name, selected and isset; the other fields are left out of the text.
        return "SectVo{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                ", isset=" + isset +
                '}';
    }
}
