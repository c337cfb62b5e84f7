/*
 * Checks what the splash screen does at start. With no session it keeps the sign-in form and
 * starts nothing. With a saved session it signs in again, opens the main screen and rewrites the
 * stored credit from the server.
 */
package com.talrivik.likebox.sambhava_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talrivik.likebox.Backend;
import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStartTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    @Test
    public void withoutASessionTheSignInFormStays() {
        Activity splash = Robolectric.setupActivity(Sambhava_SplashActivity.class);
        assertNotNull(splash.findViewById(R.id.btn_login));
        // Null means no activity was started from the splash screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withASavedSessionItSignsInAgainAndOpensTheMainScreen() throws Exception {
        Backend.signedIn("back");
        // The credit is set to 0 first, so the 50 checked at the end proves the sign-in rewrote
        // it.
        PreferenceStore.putIntValue("credit", 0);
        PreferenceStore.commitChanges();
        Activity splash = Robolectric.setupActivity(Sambhava_SplashActivity.class);
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
        // next line still finds it.
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(Sambhava_MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(50, PreferenceStore.getIntValue("credit", 0));
    }
}
