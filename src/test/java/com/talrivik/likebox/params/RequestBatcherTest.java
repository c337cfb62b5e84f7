/*
 * Checks the request encryption. AesCipher must turn a fixed plaintext into a known Base64
 * ciphertext. RequestBatcher must join its queued entries, append a request_time entry and encrypt
 * the result, which the test then opens with its own cipher.
 */
package com.talrivik.likebox.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class RequestBatcherTest {
    private static final String VECTOR = "vSuU7GBcxwt5Lr4JFV9z0JPY6771jX86RwpoWAYtkhAnNvFDNcSm25ad8LzhZYOgyy9+zz2ozhw0WSAqLPLJrw==";

    @Test
    public void sealsTheKnownVectorAndBuildsEntriesWithRequestTime() throws Exception {
        // The constructor sets the passphrase used by the static encrypt, so it has to run first.
        new AesCipher("Encryption");
        // Entries take the form name|23:23|value and are separated by |,',|, with request_time
        // last.
        String plain = "username|23:23|alice|,',|request_time|23:23|1700000000";
        assertEquals(VECTOR, Base64.encodeToString(AesCipher.encrypt(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));

        RequestBatcher.addEntry("username", "alice");
        RequestBatcher.addEntry("signup", "0");
        // Opened with a cipher built here, with the key taken as the MD5 digest of the passphrase,
        // so the payload format is checked independently of AesCipher's own decryption.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                java.security.MessageDigest.getInstance("MD5").digest("Encryption".getBytes()), "AES"),
                new IvParameterSpec(new byte[16]));
        String opened = new String(cipher.doFinal(Base64.decode(RequestBatcher.buildPayload(), Base64.DEFAULT)), StandardCharsets.UTF_8);
        // Entries keep their insertion order, and request_time is ten digits, like the 1700000000
        // in the fixed plaintext.
        assertTrue(opened, opened.matches("username\\|23:23\\|alice\\|,',\\|signup\\|23:23\\|0\\|,',\\|request_time\\|23:23\\|\\d{10}"));
    }
}
