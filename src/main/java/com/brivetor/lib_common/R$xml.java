/*
 * Holds the int ids of this module's two XML resources as inlined compile-time constants.
 */
package com.brivetor.lib_common;

public final class R$xml {
    public static final int file_paths = 2132017153;
    public static final int skb_all_keys = 2132017154;

    private R$xml() {
    }
}
