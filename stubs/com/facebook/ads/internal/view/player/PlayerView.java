// Stand-in for the ad SDK's video player seen by its controls (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.player;

import com.facebook.ads.internal.eventbus.EventBus;
import com.facebook.ads.internal.view.player.plugin.StartReason;
import com.facebook.ads.internal.view.player.state.PlaybackState;

public interface PlayerView {
  EventBus getEventBus();

  PlaybackState getState();

  void start(StartReason reason);

  void pause(boolean byUser);

  void setPlaying(boolean playing);

  void stopPlayback();

  int getCurrentPosition();

  int getDuration();

  void setVolume(float volume);

  float getVolume();
}
