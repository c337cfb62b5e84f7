// Stand-in for the ad SDK's video player callback (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.d;

public interface e {
  void a(int state);

  void a(int position, int duration);

  int d();

  long e();

  int h();

  boolean k();

  float l();

  boolean m();
}
