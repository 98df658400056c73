/*
 * Request body carrying the project code from ConstantValue and the current user id from UserUtils
 * as memberId, both captured at construction.
 */
package com.brivetor.lib_common.bean.req;

import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantValue;

public class MemberId {
    /**
     * projectCode : ott
     */

    private String projectCode = ConstantValue.project;
    private String memberId = UserUtils.getUserId();

}
