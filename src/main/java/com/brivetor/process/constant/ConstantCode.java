package com.brivetor.process.constant;

/**
 * Result codes of the backend.
 */
public class ConstantCode {
    public static final int code_success = 10000000;
    /** Already added (play log). */
    public static final int code_error_20000001 = 20000001;
}
