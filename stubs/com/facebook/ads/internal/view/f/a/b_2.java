// Stand-in for the ad SDK's video plugin (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.a;

public interface b_2 {
  void a(com.facebook.ads.internal.view.f.a_2 player);

  void b(com.facebook.ads.internal.view.f.a_2 player);
}
