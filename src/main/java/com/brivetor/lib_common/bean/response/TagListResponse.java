package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.TagVo;
import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * The tags of one tag type.
 */
public class TagListResponse extends Response {
    private List<TagVo> tags;

    public List<TagVo> getTags() {
        return tags;
    }
}
