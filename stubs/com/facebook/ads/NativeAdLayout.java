// Stand-in for the ad SDK's native ad layout handle (SDK internals, not rebuilt).
package com.facebook.ads;

/**
 * An empty interface here, unlike the SDK's NativeAdLayout, which is a FrameLayout.
 */
public interface NativeAdLayout {
}
