/*
 * Stand-in for the TV maker's account and pay SDK (sign-in and billing services that this machine
 * can't have): just the members the app calls. Nobody is signed in and nothing is paid.
 */
package com.letv.tvos.intermodal.pay.listener;

public interface LePayListener {
    void onLePayFailure(int errorCode, String msg);

    void onLePaySuccess();
}
