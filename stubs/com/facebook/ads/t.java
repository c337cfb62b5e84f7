// Stand-in for the ad SDK's native banner ad (SDK internals, not rebuilt).
package com.facebook.ads;

public class t extends q {
}
