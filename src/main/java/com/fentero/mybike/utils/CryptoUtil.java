package com.fentero.mybike.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the bodies sent to the app's server and decrypts the data it answers: AES/CBC with
 * PKCS5 padding over UTF-8 text, carried as standard Base64. The stand-in server shares the key.
 */
public class CryptoUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final byte[] KEY = "MyBikeStandInKey".getBytes(StandardCharsets.UTF_8);

    private static final byte[] IV = "MyBikeStandInIV0".getBytes(StandardCharsets.UTF_8);

    /**
     * Returns the Base64 ciphertext of text, or null for null.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the text of a Base64 ciphertext, or null for null. A text that is no ciphertext of
     * this key throws IllegalArgumentException, which ends the caller's chain in its error path.
     */
    public static String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText.trim()));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("無法解讀伺服器資料", e);
        }
    }

    /**
     * The session token from the data of a login or registration reply.
     */
    public static String decryptToken(String cipherText) {
        return decrypt(cipherText);
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
