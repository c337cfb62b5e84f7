// Stand-in for the ad SDK's ad model and its text parts (SDK internals, not rebuilt).
package com.facebook.ads.internal.b.a;

public interface k {
  /** The click URL. */
  String g();

  c_2 a();

  c_2 b();

  c_2 d();

  c_2 e();

  interface c_2 {
    String a();

    String b();

    String c();

    c_2 i();
  }
}
