/*
 * Paged request whose only state is resType, set to 1; updateNextPage leaves it unchanged.
 */
package com.brivetor.lib_common.bean.req;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class LastPlayResRequest implements PagedRequest {
    private int resType = 1;

    public LastPlayResRequest(String albumCode, String userId) {

    }

    @Override
    public void updateNextPage(int pageNum) {
    }
}
