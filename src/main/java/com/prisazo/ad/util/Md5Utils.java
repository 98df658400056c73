/*
 * Computes MD5 digests as lowercase 32-character hex strings, either for a string via
 * MessageDigest or for a file read in chunks, plus an encode wrapper over a third-party
 * Md5Encoder. Null, empty or failing input yields null rather than an exception.
 */
package com.prisazo.ad.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import third.party.codec.digest.md5.core.encode.Md5Encoder;

/**
 *
 * 计算格式的MD5签名
 */
public class Md5Utils {

    /**
     * 生成字符串的MD5。
     * @param in 输入字符串
     * @return 计算好的MD5
     */
    public static String encode(String in) {
        // A fresh encoder per call, so no encoder state is shared between calls.
        Md5Encoder lMd5Enc = new Md5Encoder();
        return lMd5Enc.encode(in);
    }

    public static String md5String(String inputString) {
        // Null and "" both return null, not the digest of empty input.
        if (TextUtils.isEmpty(inputString)) {
            return null;
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so non-ASCII input hashes the bytes of that
            // encoding.
            md5.update(inputString.getBytes());
            // Signum 1 keeps the 16-byte digest positive; toString(16) then drops leading zero
            // nibbles, e.g. a digest starting 0x0a gives 31 hex chars and the loop below adds one
            // "0".
            BigInteger bigInt = new BigInteger(1, md5.digest());
            String md5String = bigInt.toString(16);
            while (md5String.length() < 32) {
                md5String = "0" + md5String;
            }
            return md5String;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算文件的MD5
     */
    public static String md5File(File file) {
        if(file == null){
            return null;
        }
        FileInputStream in = null;
        MessageDigest md5 = null;
        try {
            // A missing file returns null; the finally block still runs but has nothing to close.
            if(!file.exists()){
                return null;
            }
            md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] bytes = new byte[2048];
            int len;
            // Reads in 2048-byte chunks so a large file is never loaded whole.
            while ((len = in.read(bytes)) > 0) {
                md5.update(bytes, 0, len);
            }
            BigInteger bigInt = new BigInteger(1, md5.digest());
            String md5String = bigInt.toString(16);
            while (md5String.length() < 32) {
                md5String = "0" + md5String;
            }
            return md5String;
        }catch (Exception e){
        }finally {
            // Resets the digest and closes the stream on every path, including the early returns;
            // errors while closing are ignored.
            try {
                if(md5 != null){
                    md5.reset();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
        // Reached only after a swallowed exception, such as an unreadable file.
        return null;
    }
}
