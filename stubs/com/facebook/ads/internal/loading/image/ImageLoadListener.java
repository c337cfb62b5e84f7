// Stand-in for the ad SDK's image load callback (SDK internals, not rebuilt).
package com.facebook.ads.internal.loading.image;

public interface ImageLoadListener {
  void onComplete(boolean loaded);
}
