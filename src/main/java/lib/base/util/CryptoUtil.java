package lib.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto for the pay-status exchange: RSA to unwrap a key sent by the server, AES with that key
 * for the request sign and the answer, Base64 for the text form.
 */
public class CryptoUtil {

    /**
     * Decrypts Base64 RSA cipher text with a Base64 X.509 public key, giving UTF-8 text.
     */
    public static String decryptString(String data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(decode(data)), StandardCharsets.UTF_8);
    }

    /**
     * AES (ECB, PKCS5 padding) of the UTF-8 text; the key's UTF-8 bytes are the AES key.
     */
    public static byte[] encrypt(String content, String key) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decrypt(byte[] content, String key) throws Exception {
        return aes(Cipher.DECRYPT_MODE, key).doFinal(content);
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    private static Cipher aes(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
