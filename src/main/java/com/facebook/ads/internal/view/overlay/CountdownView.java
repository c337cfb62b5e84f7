/*
 * Shows the playback time left as mm:ss in a TextView, optionally inside a template passed by the
 * caller. The text is recomputed from the controller's duration minus its current position each
 * time a VolumeChangedEvent arrives on the player's event bus. The listener is registered on
 * attach to a player and removed on detach.
 */
package com.facebook.ads.internal.view.overlay;

import android.content.Context;
import android.widget.TextView;

import com.facebook.ads.internal.eventbus.Event;
import com.facebook.ads.internal.eventbus.EventListener;
import com.facebook.ads.internal.view.player.control.ControlView;
import com.facebook.ads.internal.view.events.VolumeChangedEvent;

import java.util.concurrent.TimeUnit;

public final class CountdownView extends ControlView {
    private final EventListener<VolumeChangedEvent> progressListener;
    private final TextView label;
    private final String template;

    public CountdownView(final Context context, final String template) {
        super(context);
        final CountdownView view = this;
        this.progressListener = new EventListener() {
            @Override
            public final Class<VolumeChangedEvent> getEventClass() { return VolumeChangedEvent.class; }

            @Override
            public final void onEvent(Event event) {
                if (view.getController() != null) {
                    // Time left is duration minus current position; if it is zero or negative, the
                    // label shows 00:00.
                    long remainingTime = view.getController().getDuration() - view.getController().getCurrentPosition();
                    view.label.setText(view.formatRemainingTime(remainingTime));
                }
            }
        };
        this.label = new TextView(context);
        this.template = template;

        this.addView(this.label);
    }

    // Formats as mm:ss, inserted into the template at {{REMAINING_TIME}} when one is set.
    private String formatRemainingTime(long milliseconds) {
        // Zero or negative time returns a bare 00:00 and skips the template.
        if (milliseconds <= 0) {
            return "00:00";
        }
        long minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        // Seconds come from the remainder within the current minute: 125000 ms gives 2 minutes and
        // 125000 % 60000 = 5000 ms, so "02:05". Minutes above 99 print with three digits.
        long secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(milliseconds % 60000);
        // template must not be null. An empty one gives the plain time; otherwise, for example,
        // "Ends in {{REMAINING_TIME}}" becomes "Ends in 02:05".
        if (this.template.isEmpty()) {
            return String.format("%02d:%02d", minutesRemaining, secondsRemaining);
        } else {
            return template.replace("{{REMAINING_TIME}}", String.format("%02d:%02d", minutesRemaining, secondsRemaining));
        }
    }

    public final void applyTextColor(int color) {
        this.label.setTextColor(color);
    }

    @Override
    protected final void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        if (this.getController() != null) {
            this.getController().getEventBus().register(this.progressListener);
        }
    }

    @Override
    protected final void onDetachedFromPlayer() {
        if (this.getController() != null) {
            this.getController().getEventBus().unregister(this.progressListener);
        }

        super.onDetachedFromPlayer();
    }
}
