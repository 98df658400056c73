package com.brivetor.lib_member.bean;

/**
 * One feedback problem.
 */
public class FeedBackVo {
    private int problemId;
    private String problem;
    /**
     * 1: the item cannot be picked
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    public String getProblem() {
        return problem;
    }

    public int getProblemId() {
        return problemId;
    }
}
