/*
 * Shows a still image over the player. A black-backed ImageView fills the control and is sized to
 * it in onLayout. setImageUrlWithCallback either loads an image or hides the control. While
 * attached to a player view, a BufferingEvent on its bus hides the control and a SizeChangedEvent
 * shows it again.
 */
package com.facebook.ads.internal.view.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.eventbus.Event;
import com.facebook.ads.internal.eventbus.EventListener;
import com.facebook.ads.internal.loading.image.ImageLoadListener;
import com.facebook.ads.internal.util.common.ViewUtils;
import com.facebook.ads.internal.view.media.ImageLoadTask;
import com.facebook.ads.internal.view.events.BufferingEvent;
import com.facebook.ads.internal.view.events.SizeChangedEvent;
import com.facebook.ads.internal.view.player.plugin.ControlView;

public final class ImagePlugin
    extends ControlView {
  private final ImageView imageView;
  private final EventListener<BufferingEvent> hideEventListener;
  private final EventListener<SizeChangedEvent> showEventListener;

  public ImagePlugin(Context context) {
    super(context);
    final ImagePlugin imagePlugin = this;
    // The listeners are kept in fields so detachListeners can unregister the same instances that
    // attachListeners registered.
    this.hideEventListener = new EventListener<BufferingEvent>() {
      @Override
      public Class<BufferingEvent> getEventClass() {
        return BufferingEvent.class;
      }

      @Override
      public void onEvent(Event event) {
        imagePlugin.setVisibility(View.GONE);
      }
    };
    this.showEventListener = new EventListener<SizeChangedEvent>() {
      @Override
      public Class<SizeChangedEvent> getEventClass() {
        return SizeChangedEvent.class;
      }

      @Override
      public void onEvent(Event event) {
        imagePlugin.setVisibility(View.VISIBLE);
      }
    };
    this.imageView = new ImageView(context);
    // FIT_CENTER keeps the image's aspect ratio, so the black background fills any leftover bands.
    this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    ViewUtils.setBackgroundColor(this.imageView, Color.BLACK);
    this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    this.addView(this.imageView);
  }

  public void setImageUrl(String imageUrl) {
    this.setImageUrlWithCallback(imageUrl, null);
  }

  public void setImageUrlWithCallback(String imageUrl, ImageLoadListener callback) {
    // A null URL hides the control and starts no load, so the callback is never called.
    if (imageUrl == null) {
      this.setVisibility(View.GONE);
    } else {
      this.setVisibility(View.VISIBLE);
      ImageLoadTask task = new ImageLoadTask(imageView).resetSize();
      if (callback != null) {
        task.setCallback(callback);
      }
      task.load(imageUrl);
    }
  }

  @Override
  protected void attachListeners() {
    super.attachListeners();
    // Without a player view there is no bus, so the show and hide events have no effect.
    if (this.getPlayerView() != null) {
      this.getPlayerView().getEventBus().register(
          this.hideEventListener,
          this.showEventListener);
    }
  }

  @Override
  protected void detachListeners() {
    if (this.getPlayerView() != null) {
      this.getPlayerView().getEventBus().unregister(
          this.showEventListener,
          this.hideEventListener);
    }
    // Super runs last here, mirroring attachListeners, where it runs first.
    super.detachListeners();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Coordinates are relative to this view; for example, l=40 and r=360 give the image a width of
    // 320 starting at x=0.
    this.imageView.layout(0, 0, r - l, b - t);
  }
}
