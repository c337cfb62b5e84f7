/*
 * Counts down until skipping is allowed, then stops playback when tapped. The label starts as
 * prefixText followed by skipDelay. Each VolumeChangedEvent on the player's bus recomputes the
 * seconds left from the playback position. When none remain, it shows readyText and sets
 * skipEnabled, the flag that the click handler checks. Taps before that are only logged.
 * CountdownTextView draws the label on a rounded, outlined, translucent box.
 */
package com.facebook.ads.internal.view.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.eventbus.Event;
import com.facebook.ads.internal.eventbus.EventListener;
import com.facebook.ads.internal.util.common.ViewUtils;
import com.facebook.ads.internal.view.events.VolumeChangedEvent;
import com.facebook.ads.internal.view.player.plugin.ControlView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SkipPlugin
    extends ControlView {
  private final EventListener<VolumeChangedEvent> countdownListener;
  private final String prefixText;
  private final String readyText;
  private final int skipDelay;

  /**
   * Goes from false to true once and is never reset, so the label stops updating after the ready
   * text appears.
   */
  private final AtomicBoolean skipEnabled;
  private final CountdownTextView skipLabel;

  public SkipPlugin(
      Context context,
      int skipDelay,
      String prefixText,
      String readyText) {
    super(context);
    final SkipPlugin plugin = this;
    this.countdownListener = new EventListener<VolumeChangedEvent>() {
      @Override
      public Class<VolumeChangedEvent> getEventClass() {
        return VolumeChangedEvent.class;
      }

      @Override
      public void onEvent(Event event) {
        if (plugin.skipEnabled.get()) {
          return;
        }
        if (plugin.getPlayerView() == null) {
          return;
        }
        // Seconds left before skipping is allowed.
        int currentSeconds = plugin.getPlayerView().getCurrentPosition() / 1000;
        // Integer division drops partial seconds: with skipDelay 5 at 2700 ms, this gives 5 - 2 =
        // 3, shown after the prefix.
        int skipInSeconds = plugin.skipDelay - currentSeconds;
        if (skipInSeconds > 0) {
          plugin.skipLabel.setText(prefixText + " " + skipInSeconds);
          return;
        }
        // Reached once the difference is 0 or below, for example at 5000 ms with skipDelay 5;
        // later events then return at once.
        plugin.skipLabel.setText(readyText);
        plugin.skipEnabled.set(true);
      }
    };
    this.skipDelay = skipDelay;
    this.prefixText = prefixText;
    this.readyText = readyText;
    this.skipEnabled = new AtomicBoolean(false);
    this.skipLabel = new CountdownTextView(context);
    this.skipLabel.setText(this.prefixText + " " + skipDelay);
    addView(skipLabel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void attachListeners() {
    super.attachListeners();
    if (getPlayerView() != null) {
      getPlayerView().getEventBus().register(countdownListener);
    }
    final SkipPlugin plugin = this;
    skipLabel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!plugin.skipEnabled.get()) {
          Log.i("SkipPlugin", "User clicked skip before the ads is allowed to skip.");
          return;
        }
        if (plugin.getPlayerView() != null) {
          // Nothing happens if the player view is gone by the time of the tap.
          plugin.getPlayerView().stopPlayback();
        }
      }
    });
  }

  @Override
  public void detachListeners() {
    // The click listener and the bus registration are removed only while a player view is set.
    if (getPlayerView() != null) {
      skipLabel.setOnClickListener(null);
      getPlayerView().getEventBus().unregister(countdownListener);
    }
    super.detachListeners();
  }

  final static class CountdownTextView
      extends TextView {
    private final Paint strokePaint;
    private final Paint fillPaint;
    private final RectF bounds;

    public CountdownTextView(Context context) {
      super(context);
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      ViewUtils.setBackgroundColor(this, Color.TRANSPARENT);
      this.setTextColor(Color.LTGRAY);
      this.setPadding(
          (int) (9 * displayMetrics.density),
          (int) (5 * displayMetrics.density),
          (int) (9 * displayMetrics.density),
          (int) (5 * displayMetrics.density));
      // The one-argument setTextSize uses scaled pixels, so 18 follows the user's font size
      // setting.
      this.setTextSize(18.0f);

      this.strokePaint = new Paint();
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setColor(0xff666666);
      this.strokePaint.setStrokeWidth(1.0f);
      this.strokePaint.setAntiAlias(true);

      this.fillPaint = new Paint();
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setColor(0x8f000000);

      this.bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
      // An empty label draws nothing, not even the box.
      if (this.getText().length() == 0) {
        return;
      }
      int width = this.getWidth();
      int height = this.getHeight();
      this.bounds.set(0, 0, width, height);
      canvas.drawRoundRect(this.bounds, 6, 6, this.fillPaint);

      // Insetting by 2 pixels on each side keeps the 1-pixel outline inside the filled box.
      this.bounds.set(2, 2, width - 2, height - 2);
      canvas.drawRoundRect(this.bounds, 6, 6, this.strokePaint);

      super.onDraw(canvas);
    }
  }
}
