// Stand-in for the ad SDK's web ad view type (SDK internals, not rebuilt): a view that names what
// it shows.
package com.facebook.ads.internal.view.b;

public interface a_2 {
  /** What the view shows, for the debug overlay. */
  String c();
}
