/*
 * Holds one raw-resource ID, opened as a stream through Resources.openRawResource.
 */
package com.brivetor.lntv_ott;

public final class R$raw {
    public static final int shengyin = 0x7f0f0000;

    private R$raw() {
    }
}
