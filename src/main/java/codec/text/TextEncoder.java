package codec.text;

import android.util.Base64;

/**
 * The text form of a sealed request: standard Base64 on one line, as the server reads send_data.
 */
public final class TextEncoder {

    public static String encode(byte[] sealed) {
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }
}
