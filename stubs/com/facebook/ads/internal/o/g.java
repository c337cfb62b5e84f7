// Stand-in for the ad SDK's native template (SDK internals, not rebuilt).
package com.facebook.ads.internal.o;

public interface g {
}
