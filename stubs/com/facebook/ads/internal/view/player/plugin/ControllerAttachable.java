// Stand-in for the ad SDK's player plugin (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.player.plugin;

import com.facebook.ads.internal.view.player.PlayerView;

public interface ControllerAttachable {
  void onAttach(PlayerView playerView);

  void onDetach(PlayerView playerView);
}
