/*
 * Serializable base for API requests. At construction it is prefilled with the project code from
 * ConstantValue and the user identity from UserUtils, while streamNo stays null until set.
 * Subclasses such as PageRequest inherit these fields.
 */
package com.brivetor.lib_common.bean.req;

import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantValue;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    /**
     * streamNo : 00271320211022064007C7821325B6C1EC1071261245D5302
     * project : ott
     */

    private String streamNo;
    private String project = ConstantValue.project;
    private String userId = UserUtils.getUserId();
    /**
     * Filled by the same UserUtils.getUserId() call as userId, so both hold the same value until
     * one of them is set separately.
     */
    private String memberId = UserUtils.getUserId();

    /**
     * Prints streamNo, project and userId but leaves memberId out.
     */
    @Override
    public String toString() {
        return "BaseRequest{" +
                "streamNo='" + streamNo + '\'' +
                ", project='" + project + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    public String getMemberId() {
        return memberId;
    }

    public String getProject() {
        return project;
    }

    public String getStreamNo() {
        return streamNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
