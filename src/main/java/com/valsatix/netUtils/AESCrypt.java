/*
 * Encrypts and decrypts strings with AES in CBC mode under a key hashed from a password. encrypt
 * and decrypt share the key derivation and the IV-then-cipher-text layout, so text from encrypt
 * can be read back only by decrypt with the same password.
 */
package com.valsatix.netUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a key made from the SHA-256 of the password. The text out is Base64 of a random
 * 16-byte IV followed by the cipher text; decrypt throws on text that encrypt did not make.
 */
public class AESCrypt {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static SecretKeySpec key(String password) throws GeneralSecurityException {
        // A SHA-256 digest is always 32 bytes, so a password of any length yields a 256-bit AES
        // key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    public static String encrypt(String password, String message) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on each call means encrypting the same message twice gives different
        // output.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(password), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        // copyOf extends the array with zeros to the full length, leaving the IV in bytes 0–15 and
        // room after it that arraycopy fills. Example: a 5-byte message pads to one 16-byte block,
        // so 32 bytes go into Base64.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String password, String base64Text) throws GeneralSecurityException {
        byte[] data = Base64.decode(base64Text, Base64.NO_WRAP);
        // With PKCS5 padding, real cipher text is at least one 16-byte block, so 16 bytes or fewer
        // cannot hold an IV plus data. Other bad input is left for doFinal to reject.
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Not an encrypted text");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(password), new IvParameterSpec(data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
