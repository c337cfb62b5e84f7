// Stand-in for the ad SDK's map encoder (to JSON) (SDK internals, not rebuilt).
package com.facebook.ads.internal.s.a;

import java.util.Map;

import org.json.JSONObject;

public final class i {
  public static String a(Map<String, String> map) {
    return new JSONObject(map).toString();
  }
}
