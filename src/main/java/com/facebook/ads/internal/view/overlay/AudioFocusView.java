/*
 * Ties audio focus to player events on the controller's event bus. A buffering event requests
 * focus, while seek and size-changed events, and leaving the window, give it up. The focus
 * callback is created lazily on the first buffering event and is held only through a WeakReference
 * that all three listeners share. Losing focus posts setPlaying(false) to the main thread. The
 * listeners are registered on attach to a player and unregistered on detach.
 */
package com.facebook.ads.internal.view.overlay;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.eventbus.Event;
import com.facebook.ads.internal.view.player.control.ControlView;
import com.facebook.ads.internal.view.events.BufferingListener;
import com.facebook.ads.internal.view.events.SeekListener;
import com.facebook.ads.internal.view.events.SizeChangedListener;

import java.lang.ref.WeakReference;

public final class AudioFocusView extends ControlView {
    /**
     * Null until the first buffering event; its referent may be collected, so each reader passes
     * get() or null.
     */
    WeakReference<AudioManager.OnAudioFocusChangeListener> focusListener = null;
    private final SizeChangedListener abandonFocusListener;
    private final SeekListener abandonFocusOnSeekListener;
    private final BufferingListener requestFocusListener;

    public AudioFocusView(final Context context) {
        super(context);
        final AudioFocusView view = this;
        this.abandonFocusListener = new SizeChangedListener() {
            @Override
            public final void onEvent(Event event) {
                AudioManager audioManager = (AudioManager) view.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // Gives up focus using the current callback, or null when none is held.
                audioManager.abandonAudioFocus(view.focusListener == null ? null : view.focusListener.get());
            }
        };
        this.abandonFocusOnSeekListener = new SeekListener() {
            @Override
            public final void onEvent(Event event) {
                AudioManager audioManager = (AudioManager) view.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.abandonAudioFocus(view.focusListener == null ? null : view.focusListener.get());
            }
        };
        this.requestFocusListener = new BufferingListener() {
            @Override
            public final void onEvent(Event event) {
                // Reuses a live listener, so repeated buffering requests focus with the same
                // callback.
                // Held in a local as well, so a new listener cannot be collected before the request.
                AudioManager.OnAudioFocusChangeListener listener = view.focusListener == null ? null : view.focusListener.get();
                if (listener == null) {
                    // Pauses playback on the main thread when audio focus is lost.
                    listener = new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public final void onAudioFocusChange(final int focusChange) {
                            // Posting to the main looper means setPlaying runs on the main thread,
                            // whatever thread delivers the focus change.
                            android.os.Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    // AudioManager's focus-loss codes are negative, so any loss
                                    // pauses playback while gains are ignored. The controller is
                                    // checked again here because the post runs later.
                                    if (view.getController() != null && focusChange <= 0) {
                                        view.getController().setPlaying(false);
                                    }
                                }
                            });
                        }
                    };
                    view.focusListener = new WeakReference<AudioManager.OnAudioFocusChangeListener>(listener);
                }
                AudioManager audioManager = (AudioManager) view.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // Requests lasting focus on the music stream every time buffering is reported.
                audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        };
    }

    @Override
    protected final void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Nothing is registered without a controller; onDetachedFromPlayer later unregisters these
        // same three instances.
        if (getController() != null) {
            this.getController().getEventBus().register(this.requestFocusListener, this.abandonFocusListener, this.abandonFocusOnSeekListener);
        }
    }

    @Override
    protected final void onDetachedFromPlayer() {
        if (getController() != null) {
            this.getController().getEventBus().unregister(this.abandonFocusOnSeekListener, this.abandonFocusListener, this
                    .requestFocusListener);
        }

        super.onDetachedFromPlayer();
    }

    @Override
    protected final void onDetachedFromWindow() {
        AudioManager audioManager = (AudioManager) this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Gives up focus on leaving the window, separately from the event-bus listeners.
        audioManager.abandonAudioFocus(focusListener == null ? null : focusListener.get());

        super.onDetachedFromWindow();
    }
}
