// Stand-in for the ad SDK's Ad type (SDK internals, not rebuilt): the marker every ad object carries.
package com.facebook.ads;

public interface Ad {
}
