// Stand-in for the ad SDK's ad action (SDK internals, not rebuilt).
package com.facebook.ads.internal.action;

public interface AdAction {
  void execute();
}
