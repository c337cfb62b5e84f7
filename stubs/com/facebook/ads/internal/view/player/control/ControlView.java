// Stand-in for the ad SDK's player control view: told when it joins or leaves a player (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.player.control;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.player.PlayerView;
import com.facebook.ads.internal.view.player.plugin.ControllerAttachable;

public abstract class ControlView extends RelativeLayout implements ControllerAttachable {
  private PlayerView controller;

  public ControlView(Context context) {
    super(context);
  }

  protected PlayerView getController() {
    return controller;
  }

  protected void onAttachedToPlayer() {
  }

  protected void onDetachedFromPlayer() {
  }

  @Override
  public void onAttach(PlayerView playerView) {
    controller = playerView;
    onAttachedToPlayer();
  }

  @Override
  public void onDetach(PlayerView playerView) {
    onDetachedFromPlayer();
    controller = null;
  }
}
