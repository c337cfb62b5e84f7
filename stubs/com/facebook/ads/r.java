// Stand-in for the ad SDK's native ad listener (SDK internals, not rebuilt): a() on error, a(Ad) on load.
package com.facebook.ads;

public interface r extends e {
}
