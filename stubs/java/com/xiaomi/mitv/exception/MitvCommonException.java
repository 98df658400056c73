/*
 * Stand-in for the TV maker's pay client (a billing service that this machine can't have): just the
 * members the app calls. A short key is made for each order; every query answers unpaid.
 */
package com.xiaomi.mitv.exception;

public class MitvCommonException extends Exception {
    public MitvCommonException(String message) {
        super(message);
    }
}
