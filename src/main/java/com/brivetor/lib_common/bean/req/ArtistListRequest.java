/*
 * Filter and paging request for listing artists by display type, artist type, area, opera flag,
 * sect list, initial letter, ordering and resource type. Sects are gathered through addSect, which
 * creates the list lazily and skips empty values. cur changes only through setCur, because
 * updateNextPage writes no field.
 */
package com.brivetor.lib_common.bean.req;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class ArtistListRequest implements PagedRequest {
    private int displayType;
    private int artistType;
    private int artistArea;
    private int isOpera;
    private List<String> sect;
    private String letter;
    private String orderby;
    private int resType;

    /**
     * Both cur and pageSize default to 0 until set.
     */
    private int cur;
    private int pageSize;
    private String streamNo;

    public ArtistListRequest() {

    }

    /**
     * The list is created before the empty check, so addSect(null) or addSect("") still leaves
     * sect non-null but empty; for example addSect("") then addSect("A") gives ["A"].
     */
    public void addSect(String sectStr) {
        if (sect == null)
            sect = new ArrayList<>();

        if (TextUtils.isEmpty(sectStr))
            return;

        sect.add(sectStr);
    }

    public int getArtistArea() {
        return artistArea;
    }

    public int getArtistType() {
        return artistType;
    }

    public int getCur() {
        return cur;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getIsOpera() {
        return isOpera;
    }

    public String getLetter() {
        return letter;
    }

    public String getOrderby() {
        return orderby;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getResType() {
        return resType;
    }

    /**
     * Returns the field itself, so a caller's edits to this list change the request.
     */
    public List<String> getSect() {
        return sect;
    }

    public String getStreamNo() {
        return streamNo;
    }


    public void setArtistArea(int artistArea) {
        this.artistArea = artistArea;
    }

    public void setArtistType(int artistType) {
        this.artistType = artistType;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setIsOpera(int isOpera) {
        this.isOpera = isOpera;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    /**
     * Replaces the list entirely; later addSect calls append to the list passed in here.
     */
    public void setSect(List<String> sect) {
        this.sect = sect;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }


    @Override
    public void updateNextPage(int pageNum) {
    }
}
