/*
 * Collects flag/chunk entries in a static list shared by all callers, then buildPayload joins
 * them, appends a request_time field, empties the list, encrypts the text and returns it as Base64
 * without line breaks. addEntry calls must come before the buildPayload call that should carry
 * them.
 */
package com.talrivik.likebox.params;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class RequestBatcher {

    private static List<String> pendingEntries = new ArrayList<String>();

    public static String buildPayload() {
        String payload = "";

        for (String entry : pendingEntries) {
            payload += entry;
        }

        TimeZone timeZone = TimeZone.getTimeZone("Europe/London");
        long now = System.currentTimeMillis();
        // getOffset adds London's offset for that instant, 0 in winter or 3600000 ms in summer;
        // with now 1700000000123 in winter the field below becomes "1700000000".
        long forwarded = now + timeZone.getOffset(now);
        // Drop the last three digits: milliseconds to seconds
        String londonEpochSec = String.valueOf(forwarded).substring(0, String.valueOf(forwarded).length() - 3);

        // With entries "a|23:23|x" and "|,',|b|23:23|y" the result is
        // "a|23:23|x|,',|b|23:23|y|,',|request_time|23:23|1700000000"; with none, the text starts
        // with the separator.
        String base = (pendingEntries.size() == 0) ? "" : payload;
        base += "|,',|request_time|23:23|" + londonEpochSec;

        // Clearing before encryption means the entries are dropped even if encryption fails.
        pendingEntries.clear();

        try {
            byte[] raw = base.getBytes(StandardCharsets.UTF_8);
            // Building an instance loads the shared cipher state that AesCipher.encrypt reads.
            new AesCipher("Encryption");
            byte[] sealed = AesCipher.encrypt(raw);
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception ex) {
            return "error";
        }

    }

    public static void addEntry(String flag, String chunk) {
        // The separator goes only between entries, so the first entry has none.
        String prefix = (pendingEntries.size() == 0) ? "" : "|,',|";
        String entry = prefix + flag + "|23:23|" + chunk;
        pendingEntries.add(entry);
    }
}
