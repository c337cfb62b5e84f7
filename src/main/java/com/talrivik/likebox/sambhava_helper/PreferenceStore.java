/*
 * Wraps the default SharedPreferences in static accessors that share one Editor: puts and clearAll
 * only stage changes, which reach storage and become visible to the getters after commitChanges.
 * init must run before any accessor except isNumeric, since until then both fields are null.
 */
package com.talrivik.likebox.sambhava_helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    public static void commitChanges() {
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static void init(Context context) {
        // Later calls keep the first instance and ignore their context.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            editor = preferences.edit();
            editor.apply();
        }
    }
    public static void putStringValue(String key, String value) {
        editor.putString(key, value);
    }


    public static void putIntValue(String key, int value) {
        editor.putInt(key, value);
    }


    public static int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
    public static String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
    public static void clearAll() {
        editor.clear();
    }

    /**
     * parseDouble accepts forms such as "3.5", "-2", "1e3" and "NaN"; "abc" returns false.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }
}
