/*
 * Small working replacement for the MD5 encoder of a bundled codec library (not served), with the
 * one member Md5Utils calls; on java.security.MessageDigest.
 */
package third.party.codec.digest.md5.core.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Encoder {

    /**
     * MD5 of the UTF-8 bytes of in, as 32 lower-case hex digits; null for null.
     */
    public String encode(String in) {
        if (in == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(in.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
