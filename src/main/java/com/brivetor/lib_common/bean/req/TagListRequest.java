package com.brivetor.lib_common.bean.req;

/**
 * Asks for the tags of one tag type.
 */
public class TagListRequest {
    private String tagTypeId;

    public TagListRequest(String tagTypeId) {
        this.tagTypeId = tagTypeId;
    }
}
