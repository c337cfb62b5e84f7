/*
 * Play/pause control that holds a 25 dp toggleView and stays hidden until the event handled by
 * showListener arrives. A finger release on it starts or pauses the player, depending on its
 * PlaybackState. Bus events call toggleView's a(...): with true for playListener and
 * completeListener, and with false for pauseListener. attachListeners registers the four listeners
 * and both touch hooks. detachListeners removes them in reverse order before calling super.
 */
package com.facebook.ads.internal.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.eventbus.Event;
import com.facebook.ads.internal.view.player.PlayerView;
import com.facebook.ads.internal.view.events.BufferingListener;
import com.facebook.ads.internal.view.events.ProgressListener;
import com.facebook.ads.internal.view.events.SeekListener;
import com.facebook.ads.internal.view.events.SizeChangedListener;
import com.facebook.ads.internal.view.player.plugin.ControlView;
import com.facebook.ads.internal.view.player.plugin.StartReason;
import com.facebook.ads.internal.view.player.state.PlaybackState;

public final class PlayPauseButton
    extends ControlView
    implements View.OnTouchListener {
  private final ProgressListener showListener;
  private final BufferingListener pauseListener;
  private final SeekListener playListener;
  private final SizeChangedListener completeListener;

  private final com.facebook.ads.internal.view.f.c.m toggleView;

  public PlayPauseButton(Context context) {
    this(context, null);
  }

  private PlayPauseButton(Context context, AttributeSet attributeSet) {
    this(context, null, 0);
  }

  /**
   * Both shorter constructors end here with a null attribute set, and super always gets a default
   * style of 0.
   */
  private PlayPauseButton(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, 0);
    final PlayPauseButton button = this;
    this.showListener = new ProgressListener() {
      @Override
      public void onEvent(Event event) {
        button.setVisibility(View.VISIBLE);
      }
    };
    this.playListener = new SeekListener() {
      @Override
      public void onEvent(Event event) {
        button.toggleView.a(true);
      }
    };
    this.pauseListener = new BufferingListener() {
      @Override
      public void onEvent(Event event) {
        button.toggleView.a(false);
      }
    };
    this.completeListener = new SizeChangedListener() {
      @Override
      public void onEvent(Event event) {
        button.toggleView.a(true);
      }
    };
    DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
    this.toggleView = new com.facebook.ads.internal.view.f.c.m(context);
    // Called with true before any event arrives.
    this.toggleView.a(true);
    // The casts truncate, so at density 1.5 the 37.5 pixels become 37.
    this.addView(
        this.toggleView,
        new RelativeLayout.LayoutParams(
            (int) (25 * displayMetrics.density),
            (int) (25 * displayMetrics.density)));
    // Starts hidden; only showListener makes it visible, and nothing here hides it again.
    this.setVisibility(View.GONE);
    this.setClickable(true);
    this.setFocusable(true);
  }

  @Override
  protected void attachListeners() {
    super.attachListeners();
    // The same handler is set on toggleView and on this view, so a release on either one is
    // handled.
    this.toggleView.setOnTouchListener(this);
    this.setOnTouchListener(this);
    if (this.getPlayerView() != null) {
      this.getPlayerView().getEventBus().register(
          this.showListener,
          this.completeListener,
          this.playListener,
          this.pauseListener);
    }
  }

  @Override
  protected void detachListeners() {
    if (this.getPlayerView() != null) {
      this.getPlayerView().getEventBus().unregister(
          this.pauseListener,
          this.playListener,
          this.completeListener,
          this.showListener);
    }
    this.setOnTouchListener(null);
    this.toggleView.setOnTouchListener(null);
    super.detachListeners();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Only ACTION_UP is acted on; returning false leaves other actions to other handlers.
    if (event.getAction() != MotionEvent.ACTION_UP) {
      return false;
    }
    PlayerView pluginHost = this.getPlayerView();
    if (pluginHost == null) {
      return false;
    }

    // Prepared, paused or completed playback is started as USER_STARTED and the touch counts as
    // consumed. A started player is paused without consuming the touch, and any other state is
    // ignored.
    if (pluginHost.getState() == PlaybackState.PREPARED ||
        pluginHost.getState() == PlaybackState.PAUSED ||
        pluginHost.getState() == PlaybackState.PLAYBACK_COMPLETED) {
      pluginHost.start(StartReason.USER_STARTED);
    } else if (pluginHost.getState() == PlaybackState.STARTED) {
      pluginHost.pause(true);
      return false;
    } else {
      return false;
    }

    return true;
  }
}
