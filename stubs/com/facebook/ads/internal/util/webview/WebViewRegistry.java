// Stand-in for the ad SDK's web view registry: the live ad web views (SDK internals, not rebuilt).
package com.facebook.ads.internal.util.webview;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class WebViewRegistry {
  static final Set<WebView> LIVE = Collections.newSetFromMap(new WeakHashMap<WebView, Boolean>());

  public static void unregister(WebView webView) {
    LIVE.remove(webView);
  }
}
