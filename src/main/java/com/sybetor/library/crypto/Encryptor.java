/*
 * Static MD5 hashing in a nested Digest class; unlike hashKeyForDisk in the cache utilities, a
 * missing MD5 provider is an error here, not a reason to fall back.
 */
package com.sybetor.library.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Encryptor {

    private Encryptor() {
    }

    public static final class Digest {

        private Digest() {
        }

        /**
         * MD5 of the UTF-8 bytes of text as 32 lowercase hex digits; null for null text.
         */
        public static String encrypt(String text) {
            if (text == null) return null;
            try {
                // UTF-8 is fixed, so the same text gives the same hash on every device.
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
                StringBuilder builder = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                    builder.append(Character.forDigit(b & 0xf, 16));
                }
                return builder.toString();
            } catch (NoSuchAlgorithmException e) {
                // Java platforms must provide MD5, so this path signals a broken runtime rather
                // than bad input.
                throw new IllegalStateException(e);
            }
        }
    }
}
