package com.brivetor.lib_member.utils;

import com.brivetor.lib_member.bean.MemberInfo;

/**
 * Keeps the pay log points of the current purchase: the order handed to the pay channel and the
 * member info last stored, with its time.
 */
public class MPayLogManager {

    private static MPayLogManager instance;
    private final MPayLogRecord record = new MPayLogRecord();

    public static synchronized MPayLogManager getInstance() {
        if (instance == null) {
            instance = new MPayLogManager();
        }
        return instance;
    }

    public MPayLogRecord getMPayLogRecord() {
        return record;
    }

    public static class MPayLogRecord {
        public String order;
        public String setMemberInfoTime;
        public MemberInfo mMemberInfo;
    }
}
