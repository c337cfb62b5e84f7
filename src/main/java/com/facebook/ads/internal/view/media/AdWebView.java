/*
 * Hosts ad HTML in a WebView and ties its page events, touches and visibility to a
 * ViewabilityTracker and an AdWebViewListener. The constructor builds the tracker with a callback
 * that clears touches and calls onPageReady once the ad is viewable, then installs AdWebViewClient
 * and a JavaScript bridge. Each installed object reaches the view's state through weak references.
 * Tracking starts either when the window becomes visible, subject to the page-load gate, or when a
 * page finish is accepted after markSessionInactive has cleared the deferral. Link loads never
 * navigate; they reach the listener with touch and viewability data. destroy stops the tracker and
 * drops the collaborators.
 */
package com.facebook.ads.internal.view.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.ads.internal.config.AdContextChecker;
import com.facebook.ads.internal.util.common.MapEncoder;
import com.facebook.ads.internal.util.common.TouchDataCollector;
import com.facebook.ads.internal.util.common.ViewUtils;
import com.facebook.ads.internal.util.webview.BaseWebView;
import com.facebook.ads.internal.util.webview.WebViewRegistry;
import com.facebook.ads.internal.viewability.ViewabilityTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdWebView extends BaseWebView {
    private static final String TAG = AdWebView.class.getSimpleName();
    /**
     * Receives page readiness, visibility, click and load-failure events; it is weak, so every use
     * checks for null first.
     */
    private final WeakReference<AdWebViewListener> listenerRef;
    private ViewabilityTracker.ViewabilityCallback viewabilityCallback;

    /**
     * When true, onWindowVisibilityChanged does not start tracking until pageLoaded is set; it
     * starts from AdContextChecker and enableVisibilityGate can replace it.
     */
    private boolean waitForPageLoad;
    /**
     * Starts true, and while it is true AdWebViewClient.onPageFinished skips setting pageLoaded
     * and starting tracking; only markSessionInactive clears it.
     */
    private final AtomicBoolean deferPageFinished;
    private ViewabilityTracker viewabilityTracker;
    private WeakReference<PageLoadListener> pageLoadListenerRef;
    /**
     * Set once a page finish is accepted; the same object is shared with the client and the
     * bridge.
     */
    private final AtomicBoolean pageLoaded;
    /**
     * True unless setInteractive(true) was called; decides whether touches are wiped when the ad
     * becomes viewable.
     */
    private boolean resetTouchOnImpression;
    private TouchDataCollector touchHelper;

    public interface AdWebViewListener {
        void onPageReady();

        void onVisibilityChanged(int visibility);

        void onUrlClicked(String url, Map<String, String> touch);

        void onLoadFailed();
    }

    public interface PageLoadListener {
        void onPageLoaded();
    }

    /**
     * No-op listener for callers that need a non-null AdWebViewListener.
     */
    public static class EmptyWebViewListener implements AdWebViewListener {

        @Override
        public void onPageReady() {
        }

        @Override
        public void onVisibilityChanged(int visibility) {
        }

        @Override
        public void onUrlClicked(String url, Map<String, String> touch) {
        }

        @Override
        public void onLoadFailed() {
        }
    }

    /**
     * Routes WebView page events to the ad. It holds only weak references, so each callback skips
     * its work for any target that has been collected.
     */
    static final class AdWebViewClient extends WebViewClient {
        private final WeakReference<AdWebViewListener> listenerRef;
        private final WeakReference<ViewabilityTracker> trackerRef;
        private final WeakReference<TouchDataCollector> touchHelperRef;
        private final WeakReference<AtomicBoolean> deferPageFinishedRef;
        private final WeakReference<AdWebView> webViewRef;
        /**
         * Set by either a finish or an error, and read by the timeout that onPageStarted posts.
         */
        private boolean pageFinished = false;

        AdWebViewClient(WeakReference<AdWebViewListener> listenerRef, WeakReference<ViewabilityTracker> trackerRef,
                        WeakReference<TouchDataCollector> touchHelperRef, WeakReference<AtomicBoolean> deferPageFinishedRef,
                        WeakReference<AdWebView> webViewRef) {
            this.listenerRef = listenerRef;
            this.trackerRef = trackerRef;
            this.touchHelperRef = touchHelperRef;
            this.deferPageFinishedRef = deferPageFinishedRef;
            this.webViewRef = webViewRef;
        }

        private void reportError(WebResourceError error) {
            if (listenerRef.get() != null) {
                listenerRef.get().onLoadFailed();
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Proceeds only when both referents are alive and deferPageFinished is false.
            // pageFinished is set in every case, so after any finish the timeout stays silent.
            if (!(webViewRef.get() == null || deferPageFinishedRef.get() == null || deferPageFinishedRef.get().get())) {
                AdWebView adWebView = webViewRef.get();
                adWebView.pageLoaded.set(true);
                // Starting the tracker is posted to the main looper. After destroy the tracker
                // field is null, so the runnable finds nothing and does nothing.
                new Handler(Looper.getMainLooper()).post(new WeakViewRunnable(adWebView.viewabilityTracker));
                if (adWebView.pageLoadListenerRef != null && adWebView.pageLoadListenerRef.get() != null) {
                    adWebView.pageLoadListenerRef.get().onPageLoaded();
                }
            }
            pageFinished = true;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            final AdWebViewClient client = this;
            // Report a failure if the page has not finished loading after two seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!client.pageFinished) {
                        client.reportError(null);
                    }
                }
            }, 2000);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            pageFinished = true;
            reportError(error);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Never load content over a connection with certificate errors
            handler.cancel();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The click payload holds viewability fields from the tracker plus the encoded touch
            // map under the key "touch".
            Map<String, String> extraData = new HashMap<>();
            if (trackerRef.get() != null) {
                trackerRef.get().fillTouchData(extraData);
            }
            if (touchHelperRef.get() != null) {
                extraData.put("touch", MapEncoder.encode(touchHelperRef.get().getTouchData()));
            }
            if (listenerRef.get() != null) {
                listenerRef.get().onUrlClicked(url, extraData);
            }
            // Returning true means the WebView never navigates by itself; every link goes to
            // onUrlClicked instead.
            return true;
        }
    }

    /**
     * Registered for page JavaScript under the name AdControl. It keeps weak references to the
     * view's state and a copy of waitForPageLoad taken at construction, which later
     * enableVisibilityGate calls do not change.
     */
    static class JsBridge {
        private final String tag = JsBridge.class.getSimpleName();
        private final WeakReference<AdWebView> webViewRef;
        private final WeakReference<AdWebViewListener> listenerRef;
        private final WeakReference<ViewabilityTracker> trackerRef;
        private final WeakReference<AtomicBoolean> pageLoadedRef;
        private final WeakReference<AtomicBoolean> deferPageFinishedRef;
        private final boolean waitForPageLoad;

        JsBridge(AdWebView adWebView, AdWebViewListener adWebViewListener, ViewabilityTracker omInterface, AtomicBoolean pageLoaded, AtomicBoolean deferPageFinished, boolean waitForPageLoad) {
            this.webViewRef = new WeakReference<>(adWebView);
            this.listenerRef = new WeakReference<>(adWebViewListener);
            this.trackerRef = new WeakReference<>(omInterface);
            this.pageLoadedRef = new WeakReference<>(pageLoaded);
            this.deferPageFinishedRef = new WeakReference<>(deferPageFinished);
            this.waitForPageLoad = waitForPageLoad;
        }
    }

    static final class SilentChromeClient extends WebChromeClient {
        SilentChromeClient() {
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks every console message as handled, so the WebView does not pass
            // page console output on.
            return true;
        }
    }

    /**
     * Starts the tracker only if it is still reachable when the posted task runs.
     */
    static final class WeakViewRunnable implements Runnable {
        private final WeakReference<ViewabilityTracker> trackerRef;

        WeakViewRunnable(ViewabilityTracker omInterface) {
            this.trackerRef = new WeakReference<>(omInterface);
        }

        @Override
        public final void run() {
            ViewabilityTracker omInterface = this.trackerRef.get();
            if (omInterface != null) {
                omInterface.start();
            }
        }
    }

    public AdWebView(Context context, WeakReference<AdWebViewListener> listenerRef, int trackingThreshold) {
        super(context);
        this.pageLoaded = new AtomicBoolean();
        this.deferPageFinished = new AtomicBoolean(true);
        this.touchHelper = new TouchDataCollector();
        this.resetTouchOnImpression = true;
        this.waitForPageLoad = AdContextChecker.isPageLoadGateEnabled(context);
        this.listenerRef = listenerRef;
        final AdWebView adWebView = this;
        this.viewabilityCallback = new ViewabilityTracker.ViewabilityCallback() {
            @Override
            public final void onViewable() {
                // Touches recorded before the impression are discarded, unless setInteractive(true)
                // was called and at least one touch exists.
                if (adWebView.resetTouchOnImpression || !adWebView.touchHelper.hasTouch()) {
                    adWebView.touchHelper.reset();
                }
                // onPageReady follows viewability, not the page finish.
                if (adWebView.listenerRef.get() != null) {
                    adWebView.listenerRef.get().onPageReady();
                }
            }
        };
        this.viewabilityTracker = new ViewabilityTracker(this, trackingThreshold, this.viewabilityCallback);
        setWebChromeClient(new SilentChromeClient());
        // The tracker, touch collector and deferPageFinished must already exist here, because
        // createWebViewClient wraps them in weak references.
        setWebViewClient(createWebViewClient());
        getSettings().setSupportZoom(false);
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The bridge receives the listener resolved at this moment, so one collected later shows
        // up there as null.
        addJavascriptInterface(new JsBridge(this, listenerRef.get(), this.viewabilityTracker, this.pageLoaded, this.deferPageFinished, this.waitForPageLoad), "AdControl");
    }

    @Override
    protected final WebChromeClient createChromeClient() {
        return new SilentChromeClient();
    }

    /**
     * Has no effect after destroy, because the tracker is then null.
     */
    public final void setViewportSize(int width, int height) {
        if (this.viewabilityTracker != null) {
            this.viewabilityTracker.setWidth(width);
            this.viewabilityTracker.setHeight(height);
        }
    }

    public final void setListener(PageLoadListener pageLoadListener) {
        this.pageLoadListenerRef = new WeakReference(pageLoadListener);
    }

    public final void setInteractive(boolean interactive) {
        // While interactive, touches gathered before the impression are kept whenever any exist.
        this.resetTouchOnImpression = !interactive;
    }

    @Override
    protected final WebViewClient createWebViewClient() {
        // Each call wraps the current field values, so the client keeps seeing the objects that
        // existed when it was created.
        return new AdWebViewClient(this.listenerRef, new WeakReference(this.viewabilityTracker), new WeakReference(this.touchHelper), new WeakReference(this.deferPageFinished), new WeakReference(this));
    }

    public final void enableVisibilityGate(boolean enabled) {
        // While enabled, a visible window starts tracking only once pageLoaded is set.
        this.waitForPageLoad = enabled;
    }

    public final ViewabilityTracker getViewabilityTracker() {
        return this.viewabilityTracker;
    }

    public final void markSessionInactive(boolean inactive) {
        // Clearing the deferral lets the next onPageFinished set pageLoaded, start tracking and
        // notify the PageLoadListener.
        this.deferPageFinished.set(false);
    }

    public final TouchDataCollector getTouchHelper() {
        return this.touchHelper;
    }

    @Override
    public void destroy() {
        // The tracker is stopped before the field is nulled, which ends tracking. A null tracker
        // then makes setViewportSize and onWindowVisibilityChanged skip their tracker work.
        if (this.viewabilityTracker != null) {
            this.viewabilityTracker.stop();
            this.viewabilityTracker = null;
        }
        ViewUtils.unregisterView(this);
        this.viewabilityCallback = null;
        this.touchHelper = null;
        WebViewRegistry.unregister(this);
        super.destroy();
    }

    public final Map<String, String> getTouchData() {
        return this.touchHelper.getTouchData();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Each touch is recorded before normal handling, so click payloads and the impression
        // logic can see it.
        this.touchHelper.collect(motionEvent, this, this);
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (this.listenerRef.get() != null) {
            this.listenerRef.get().onVisibilityChanged(visibility);
        }
        if (this.viewabilityTracker == null) {
            return;
        }
        // When waiting for the page load is required, tracking starts only after the page has loaded
        if (visibility == View.VISIBLE && (!this.waitForPageLoad || this.pageLoaded.get())) {
            this.viewabilityTracker.start();
        } else if (visibility == View.GONE) {
            this.viewabilityTracker.stop();
        }
    }
}
