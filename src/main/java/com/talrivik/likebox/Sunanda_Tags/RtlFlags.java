package com.talrivik.likebox.Sunanda_Tags;

public final class RtlFlags {

    // When true, the main screen is laid out right-to-left
    public static Boolean rtlEnabled = false;
}
