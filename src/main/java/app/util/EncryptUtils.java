/*
 * Computes lowercase hex MD5 digests and draws rounded random values in a closed range.
 */
package app.util;

import java.security.MessageDigest;

public class EncryptUtils {
    public static String md5(String strSrc) {
        try {
            // Uses the platform default charset; any failure, including a null input, returns
            // null.
            byte[] bt = strSrc.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bt);
            byte[] digest = md.digest();
            StringBuilder strDes = new StringBuilder();
            for (byte b : digest) {
                int i = b & 0xff;
                // Bytes below 0x10 are padded, so each byte gives two characters and the digest
                // 32.
                if (i < 0x10) {
                    strDes.append("0");
                }
                strDes.append(Integer.toHexString(i));
            }
            return strDes.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rounding covers [min, max]; for 1..3, r < 0.25 gives 1, r < 0.75 gives 2, otherwise 3, so
     * the ends have half weight.
     */
    public static long randomInRange(int min, int max) {
        //[min,max]
        return Math.round(min + (max - min) * Math.random());
    }
}
