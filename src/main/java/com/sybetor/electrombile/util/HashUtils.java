/*
 * Hashes a string with a named MessageDigest algorithm and renders the digest as lowercase hex;
 * the Md5 nested class is the entry point for MD5.
 */
package com.sybetor.electrombile.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <pre>
 *     desc   : 字符串的HASH工具类
 * </pre>
 */
public final class HashUtils {

    private static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (byte b : bytes) {
            // Masking with 0xff maps the signed byte to 0–255 before hex conversion.
            int i = b & 0xff;
            // Pads single-digit values so each byte takes two characters, e.g. 0x0a becomes "0a",
            // not "a".
            if (i < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    private static String digest(String strSrc, String encName) {
        String strDes = null;

        // getBytes() uses the platform default charset, so non-ASCII input hashes according to
        // that encoding.
        byte[] bt = strSrc.getBytes();
        try {
            MessageDigest md = MessageDigest.getInstance(encName);
            md.update(bt);
            strDes = toHex(md.digest()); // to HexString
        } catch (NoSuchAlgorithmException e) {
            // 不支持的算法时返回null
        }

        // Null when the algorithm name is not supported.
        return strDes;
    }

    public static class Md5 {

        public static String md5(String strSrc) {
            return digest(strSrc, "MD5");
        }

    }

}
