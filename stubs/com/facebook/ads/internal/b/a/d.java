// Stand-in for the ad SDK's card data (SDK internals, not rebuilt).
package com.facebook.ads.internal.b.a;

public interface d {
}
