/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding and Base64 text encoding,
 * building the DES key from a key string of at least eight characters. Both directions use the
 * same key derivation and IV, so decrypt reverses encrypt only when it gets the same key string.
 * On a cipher or encoding failure, each method prints the stack trace and returns its input
 * unchanged instead of throwing. A caller therefore cannot tell a failure from real output by the
 * return value alone.
 */
package com.calrovia.android.authorization.biz.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DESbase64 加密工具
 */
final public class DesCipher {

    /**
     * 加密
     *
     * @param keyString 密钥，不少于8位
     * @param text      待加密的文本
     * @return 加密后的文本
     */
    public static String encrypt(String keyString, String text) {
        // A short key throws before the null check, so a null text with a short key still fails.
        if (keyString.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        if (text == null) {
            return null;
        }
        try {
            Key key = generateKey(keyString);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("utf-8"));
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encryptData = cipher.doFinal(text.getBytes("utf-8"));
            // Base64.DEFAULT wraps lines and adds a trailing newline, and decoding with DEFAULT
            // accepts that form.
            return new String(Base64.encode(encryptData, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    private static Key generateKey(String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // Only the first 8 bytes of the UTF-8 key are used, so key strings that share those bytes
        // produce the same cipher.
        DESKeySpec dks = new DESKeySpec(key.getBytes("utf-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        return secretKey;
    }

    /**
     * 解密
     *
     * @param keyString 密钥，不少于8位
     * @param encryptContent  待解密的文本
     * @return 解密后的文本
     */
    public static String decrypt(String keyString, String encryptContent) {
        if (keyString.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        if (encryptContent == null) {
            return null;
        }
        try {
            Key key = generateKey(keyString);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("utf-8"));
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decodeData = Base64.decode(encryptContent.getBytes("utf-8"), Base64.DEFAULT);
            byte[] decryptData = cipher.doFinal(decodeData);
            // Decodes the plaintext as UTF-8, matching the bytes that encrypt took from its input.
            return new String(decryptData, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return encryptContent;
        }
    }
}
