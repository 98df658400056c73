/*
 * Resource search request with paging and filters for letter and music type. It does not implement
 * PagedRequest, so the page moves only through setCur. Its defaults are cur 1, resType 1, pageSize
 * 10 and the project code from ConstantValue, all captured at construction.
 */
package com.brivetor.lib_common.bean.req;

import com.brivetor.process.constant.ConstantValue;

public class SearchResListRequest {
    /**
     * item : 13
     * project : ott
     * resType : 1
     * cur : 1
     * pageSize : 20
     * letter : A
     * musicType : 1
     * streamNo : 00271320210528110702C3001005C4C0B024129191430FF76
     */

    private int cur = 1;
    private int resType = 1;
    /**
     * item is public and also has accessors; the public project field has neither getter nor
     * setter, so it changes only by direct assignment.
     */
    public String item;
    public String project = ConstantValue.project;
    private int pageSize = 10;
    private String letter;
    private String musicType;
    private String streamNo;

    public int getCur() {
        return cur;
    }

    public String getItem() {
        return item;
    }

    public String getLetter() {
        return letter;
    }

    public String getMusicType() {
        return musicType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getResType() {
        return resType;
    }

    public String getStreamNo() {
        return streamNo;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setItem(String item) {
        this.item = item;
    }


    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }


}
