package lib.base.utils;

/**
 * Number checks on text.
 */
public class NumberUtils {

    /**
     * True for a non-empty string of decimal digits only, e.g. "42"; false for "-1", "1.5" or "".
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
