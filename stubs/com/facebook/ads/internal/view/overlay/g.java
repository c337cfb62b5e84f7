// Stand-in for the ad SDK's marker of controls drawn over the video (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.overlay;

public interface g {
}
