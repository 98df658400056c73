package com.brivetor.lib_common.bean.vo;

import com.brivetor.lib_member.bean.FeedBackVo;

/**
 * One feedback problem as the feedback list shows it.
 */
public class FeedbackData {
    public int problemId;
    public String problem;
    public int flag;
    public boolean clickAble;

    public void setFeedBackData(FeedBackVo feedBackVo) {
        this.problemId = feedBackVo.getProblemId();
        this.problem = feedBackVo.getProblem();
        this.flag = feedBackVo.getFlag();
    }
}
