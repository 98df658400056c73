package com.brivetor.lib_common.bean;

import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * Copy texts of the title bar: each item has a title and its slogan.
 */
public class CopyWritingResponse extends Response {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String tipSlogans;

        public String getTipSlogans() {
            return tipSlogans;
        }

        public String getTitle() {
            return title;
        }
    }
}
