/*
 * Holds the one click-record entry for the remove-all button: a tracking code and its Chinese
 * display label.
 */
package com.brivetor.lib_common.pagerecord;

public enum DeleteButtonId {
    buttonFunctionBtnDelete("lyh06001","全部移除");

    public final String name;
    public final String byName;

    DeleteButtonId(String name, String byName) {
        this.name = name;
        this.byName = byName;
    }
}
