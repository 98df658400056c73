/*
 * Wraps a server Response with a success check and fixed paging answers that describe one page
 * with nothing further to load.
 */
package com.brivetor.lib_common.bean;

import com.dr.iptv.msg.res.base.Response;
import com.brivetor.process.constant.ConstantCode;

class BaseMvpResponse extends Response {
    public boolean isSuccess() {
        // Success means exact equality with the shared success code; any other code returns false.
        return this.getCode() == ConstantCode.code_success;
    }


    /**
     * 下方的属性都是分页专用
     */

    public int getNextPage() {
        return 1;
    }

    public boolean hasMore() {
        return false;
    }

    public boolean isLastPage() {
        return false;
    }

    public boolean isLoadMore() {
        return false;
    }
}
