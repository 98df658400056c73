/*
 * Unchecked exception whose message joins its parts, e.g. "adPosType=p1;code=3;msg=x".
 */
package com.prisazo.ad.exception;

public class AdException extends RuntimeException{

    public AdException(int code, String msg, String pos) {
        super("adPosType="+pos+";code=" + code + ";msg=" + msg);
    }
}
