/*
 * Round mute toggle shown over the player. A tap while attached sets the volume to 1.0 if it is
 * exactly 0, and to 0 otherwise, then refreshes the icon. refreshIcon also runs on each event that
 * soundListener receives, so volume changes made elsewhere show up too. onDraw paints a
 * translucent black circle behind the white-tinted icon.
 */
package com.facebook.ads.internal.view.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.eventbus.Event;
import com.facebook.ads.internal.util.icons.IconFactory;
import com.facebook.ads.internal.icons.IconResource;
import com.facebook.ads.internal.view.player.PlayerView;
import com.facebook.ads.internal.view.events.FullscreenListener;
import com.facebook.ads.internal.view.player.plugin.ControllerAttachable;

public final class SoundToggleButton
    extends ImageView
    implements ControllerAttachable {

  /**
   * Computed once from the system display density when the class loads; for example, it is 8
   * pixels at density 2.
   */
  private final static int PADDING =
      (int) (Resources.getSystem().getDisplayMetrics().density * 4);

  private final Paint backgroundPaint;

  private final FullscreenListener soundListener;

  private PlayerView pluginHost;

  public SoundToggleButton(Context context) {
    super(context);
    final SoundToggleButton button = this;
    this.soundListener = new FullscreenListener() {
      @Override
      public void onEvent(Event event) {
        button.refreshIcon();
      }
    };
    this.backgroundPaint = new Paint();
    this.backgroundPaint.setColor(0x99000000);
    this.setColorFilter(Color.WHITE);

    this.setPadding(PADDING, PADDING, PADDING, PADDING);

    // Set directly here, because refreshIcon does nothing until a host is attached.
    this.showSoundOnIcon();

    this.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (button.pluginHost == null) {
          return;
        }
        button.pluginHost.setVolume(button.isMuted() ? 1.0f : 0.0f);
        button.refreshIcon();
      }
    });
  }

  private boolean isMuted() {
    // Only a volume of exactly 0.0 counts as muted, so 0.01 shows the sound-on icon and a click
    // then sets the volume to 0. A detached button always reads as unmuted.
    return this.pluginHost != null && this.pluginHost.getVolume() == 0.0f;
  }

  private void showSoundOnIcon() {
    this.setImageBitmap(IconFactory.getBitmap(IconResource.SOUND_ON));
  }

  public void refreshIcon() {
    if (this.pluginHost == null) {
      return;
    }
    if (this.isMuted()) {
      this.setImageBitmap(IconFactory.getBitmap(IconResource.SOUND_OFF));
    } else {
      this.showSoundOnIcon();
    }
  }

  @Override
  public void onAttach(PlayerView host) {
    pluginHost = host;
    if (pluginHost != null) {
      pluginHost.getEventBus().register(soundListener);
    }
  }

  @Override
  public void onDetach(PlayerView host) {
    if (pluginHost != null) {
      pluginHost.getEventBus().unregister(soundListener);
    }
    pluginHost = null;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int centerX = this.getWidth() / 2;
    int centerY = this.getHeight() / 2;
    // The radius is the smaller half-side, so a 60 by 40 view gets a circle of radius 20 centred
    // at (30, 20).
    canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY), this.backgroundPaint);
    super.onDraw(canvas);
  }
}
