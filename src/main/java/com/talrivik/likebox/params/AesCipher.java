/*
 * Encrypts byte arrays with AES in CBC mode with PKCS5 padding, using a key made from the MD5
 * digest of a passphrase. The constructor fills static fields that the static encrypt method
 * reads, so an instance must be built before encrypt is called, and each new instance replaces
 * that state for every caller.
 */
package com.talrivik.likebox.params;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    private static String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static String KEY_ALGORITHM = "AES";
    private static byte[] IV_BYTES = new byte[16];
    private static String DIGEST_ALGORITHM = "MD5";

    private static Cipher cipher;

    private static SecretKey secretKey;
    private static IvParameterSpec ivSpec;

    /**
     * Each construction overwrites the shared key and IV, so encrypt uses the passphrase of the
     * latest instance.
     */
    public AesCipher(String passphrase) {
        byte[] passKey = deriveKey(passphrase);

        try {
            cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {

        }

        secretKey = new SecretKeySpec(passKey, KEY_ALGORITHM);
        ivSpec = new IvParameterSpec(IV_BYTES);
    }

    /**
     * Re-initialising on every call makes each result a complete message under the stored key and
     * IV; key, parameter, block size or padding failures return null.
     */
    public static byte[] encrypt(final byte[] raw) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            return cipher.doFinal(raw);
        } catch (InvalidKeyException ex) {
            return null;
        } catch (InvalidAlgorithmParameterException ex) {
            return null;
        } catch (IllegalBlockSizeException ex) {
            return null;
        } catch (BadPaddingException ex) {
            return null;
        }
    }

    private static byte[] deriveKey(final String passphrase) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(DIGEST_ALGORITHM);

            // An MD5 digest is 16 bytes, which SecretKeySpec accepts as a 128-bit AES key;
            // getBytes uses the platform default charset.
            return digest.digest(passphrase.getBytes());
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }
}
