package com.brivetor.lib_common.utils;

import java.math.BigDecimal;

/**
 * Prices as shown on screen.
 */
public class PriceUtils {

    /**
     * Drops trailing zeros of a decimal price: "15.0" gives "15", "15.50" gives "15.5". Text that
     * is not a number comes back unchanged.
     */
    public static String format(String price) {
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return price;
        }
    }
}
