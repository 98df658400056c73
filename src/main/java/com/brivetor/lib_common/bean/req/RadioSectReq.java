package com.brivetor.lib_common.bean.req;

import java.util.List;

/**
 * Asks for one page of albums of some sections, or of the resources of one album.
 */
public class RadioSectReq extends BaseRequest {
    private String albumCode;
    private List<String> sect;
    private int resType;
    private int cur;
    private int pageSize;

    public void setAlbumCode(String albumCode) {
        this.albumCode = albumCode;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSect(List<String> sect) {
        this.sect = sect;
    }
}
