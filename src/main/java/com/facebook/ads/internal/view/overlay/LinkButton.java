/*
 * Draws a text link over the player on a translucent black rectangle. Tapping the label while
 * attached to a player view dispatches an OpenUrlEvent with the parsed URL on the player's bus. It
 * then runs the AdAction that AdActionFactory builds from the ad data, placement id and URL.
 * attachListeners installs this click handler and detachListeners removes it.
 */
package com.facebook.ads.internal.view.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.action.AdAction;
import com.facebook.ads.internal.action.AdActionFactory;
import com.facebook.ads.internal.model.AdDataModel;
import com.facebook.ads.internal.util.common.ViewUtils;
import com.facebook.ads.internal.view.events.OpenUrlEvent;
import com.facebook.ads.internal.view.player.plugin.ControlView;

import java.util.HashMap;

public final class LinkButton
    extends ControlView {
  private final AdDataModel adDataModel;
  private final String placementId;
  private final String url;
  private final TextView label;
  private final Paint backgroundPaint;
  private final RectF bounds;

  public LinkButton(
      Context context,
      String url,
      AdDataModel adDataModel,
      String placementId,
      String text) {
    super(context);
    this.url = url;
    this.adDataModel = adDataModel;
    this.placementId = placementId;
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

    this.label = new TextView(this.getContext());
    this.label.setTextColor(Color.LTGRAY);
    this.label.setTextSize(16);
    // Padding is 6 dp across and 4 dp vertically, scaled by density; at density 2 this is 12 and 8
    // pixels.
    this.label.setPadding(
        (int) (6 * displayMetrics.density),
        (int) (4 * displayMetrics.density),
        (int) (6 * displayMetrics.density),
        (int) (4 * displayMetrics.density));

    this.backgroundPaint = new Paint();
    this.backgroundPaint.setStyle(Paint.Style.FILL);
    this.backgroundPaint.setColor(Color.BLACK);
    // An alpha of 178 out of 255 gives the black fill about 70% opacity.
    this.backgroundPaint.setAlpha(178);

    this.bounds = new RectF();

    // A transparent background, so only the rectangle drawn in onDraw shows.
    ViewUtils.setBackgroundColor(this, Color.TRANSPARENT);
    this.label.setText(text);
    this.addView(this.label, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
  }

  @Override
  protected void attachListeners() {
    super.attachListeners();
    final LinkButton linkButton = this;
    // Only taps on the label itself trigger the link.
    this.label.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A click before attachment or after detachment does nothing.
            if (linkButton.getPlayerView() == null) {
              return;
            }
            Uri uri = Uri.parse(url);
            linkButton.getPlayerView().getEventBus().dispatch(new OpenUrlEvent(uri));
            // Runs after the event is dispatched, with an empty map; nothing runs if the factory
            // returns null.
            final AdAction browser =
                AdActionFactory.create(
                    linkButton.getContext(),
                    adDataModel,
                    placementId,
                    uri,
                    new HashMap<>());
            if (browser != null) {
              browser.execute();
            }
          }
        });
  }

  @Override
  protected void detachListeners() {
    this.label.setOnClickListener(null);
    super.detachListeners();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    this.bounds.set(0, 0, this.getWidth(), this.getHeight());
    // Radii of 0 give square corners. The rectangle covers the whole view and is drawn before the
    // children, so the label sits on top.
    canvas.drawRoundRect(this.bounds, 0, 0, this.backgroundPaint);
    super.onDraw(canvas);
  }
}
