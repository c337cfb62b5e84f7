// Stand-in for the ad SDK's map encoder (to JSON) (SDK internals, not rebuilt).
package com.facebook.ads.internal.util.common;

import java.util.Map;

import org.json.JSONObject;

public final class MapEncoder {
  public static String encode(Map<String, String> map) {
    return new JSONObject(map).toString();
  }
}
