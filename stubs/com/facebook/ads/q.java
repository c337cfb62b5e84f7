// Stand-in for the ad SDK's native ad base (SDK internals, not rebuilt).
package com.facebook.ads;

public abstract class q implements Ad {
}
