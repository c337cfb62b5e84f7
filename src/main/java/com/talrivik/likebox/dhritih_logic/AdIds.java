package com.talrivik.likebox.dhritih_logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The ad and config values that the splash loads (static), and the app's own small settings
 * (rating state, network check). Without a config every value is an empty string.
 */
public class AdIds {
    /** Set only by the splash's decryption. */
    public static String configUrl;
    /**
     * These start as empty strings, so calls like length() work before any config loads. configUrl
     * has no initial value and stays null until set.
     */
    public static String nativeKey = "";
    public static String networkCountry = "";
    public static String lastMovie = "";

    public static String appVersion = "";
    public static String urlCheck = "";
    public static String admobFirst = "";
    public static String publisherName = "";
    public static String updateLink = "";
    public static String admobAppId = "";
    public static String admobBannerId = "";
    public static String admobFullId = "";
    public static String facebookAppId = "";
    public static String facebookBannerId = "";
    public static String facebookFullId = "";
    public static String facebookNativeId = "";
    public static String projectNumber = "";
    public static String osId = "";
    public static String setLink = "";

    /** The LikeBox backend: the setting likebox.api, by default a server on this machine. */
    public static String apiBaseUrl = System.getProperty("likebox.api", "http://localhost:8321/");

    private final Context context;
    private final SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String ratingKey = "ratingState";

    public AdIds(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("AdIds", Context.MODE_PRIVATE);
        // One editor per instance. Its writes are stored only after commit or apply.
        this.prefsEditor = prefs.edit();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline. The network must also
        // report connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the config named a latest version to compare with. */
    public boolean needsUpdate() {
        // Any non-empty appVersion counts. The value is not compared with the installed version
        // here.
        return appVersion.length() > 0;
    }

    /** "true" until the rating dialog has been answered, then "false". */
    public String getRatingState() {
        // Stored as a string, so callers compare it with "true", not a boolean.
        return prefs.getString(ratingKey, "true");
    }
}
