// Stand-in for the ad SDK's player control view: attaches its listeners while on a player (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.player.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.player.PlayerView;

public abstract class ControlView extends RelativeLayout implements ControllerAttachable {
  private PlayerView playerView;

  public ControlView(Context context) {
    super(context);
  }

  public ControlView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  protected PlayerView getPlayerView() {
    return playerView;
  }

  protected void attachListeners() {
  }

  protected void detachListeners() {
  }

  @Override
  public void onAttach(PlayerView playerView) {
    this.playerView = playerView;
    attachListeners();
  }

  @Override
  public void onDetach(PlayerView playerView) {
    detachListeners();
    this.playerView = null;
  }
}
