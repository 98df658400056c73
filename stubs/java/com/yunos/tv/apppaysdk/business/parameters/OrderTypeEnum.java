/*
 * Stand-in for the TV maker's app pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Orders are never paid: every order answers unpaid.
 */
package com.yunos.tv.apppaysdk.business.parameters;

public enum OrderTypeEnum {
    DEFAULT_ORDER, MONTHLY_ORDER, CANCEL_MONTHLY_ORDER
}
