// Stand-in for the ad SDK's base web view (SDK internals, not rebuilt).
package com.facebook.ads.internal.util.webview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class BaseWebView extends WebView {
  public BaseWebView(Context context) {
    super(context);
  }

  protected WebChromeClient createChromeClient() {
    return new WebChromeClient();
  }

  protected WebViewClient createWebViewClient() {
    return new WebViewClient();
  }
}
