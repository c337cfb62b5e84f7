/*
 * Checks the sign-in activity's register and login forms against the Backend test helper. One test
 * registers a new user, then tries an empty username, a wrong password and the right one. The
 * other switches forms while a reply is pending and checks that the reply opens nothing. submit()
 * waits for either a started activity or the expected toast, whichever the case calls for.
 */
package com.talrivik.likebox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talrivik.likebox.Backend;
import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_activity.Sambhava_MainActivity;
import com.talrivik.likebox.sambhava_activity.Sambhava_UserLoginActivity;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clears toasts first so an old one cannot end the wait. A null toast means only a started
     * activity ends it. The returned intent is consumed, and it is null when the wait ended on the
     * toast.
     */
    private static Intent submit(Activity activity, int button, String toast) throws Exception {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                || (toast != null && toast.equals(ShadowToast.getTextOfLatestToast())));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void registersThenSignsInWithWrongAndRightPasswordAndAnEmptyField() throws Exception {
        // A nanoTime suffix below 100000 gives each run a new username, for example "reg42817", so
        // registration does not hit an existing account.
        String user = "reg" + System.nanoTime() % 100000;
        Activity register = Robolectric.setupActivity(Sambhava_UserLoginActivity.class);
        register.findViewById(R.id.btn_go_to_register).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(register, R.id.enter_reg_username, user);
        type(register, R.id.enter_reg_password, "secret ");
        // Login later succeeds with "secret", without the trailing space, which shows the
        // registered password was trimmed.
        type(register, R.id.enter_reg_con_password, "secret "); // both trimmed alike
        Intent main = submit(register, R.id.btn_user_register, null);
        assertEquals(Sambhava_MainActivity.class.getName(), main.getComponent().getClassName());
        // A new account starts with 50 credits, stored locally after registration.
        assertEquals(50, PreferenceStore.getIntValue("credit", 0));
        assertEquals("^https?://[^/?#\\s]+/([^/?#\\s]+)/posts/([^/?#\\s]+)", NetworkErrorHelper.postLinkPattern);

        Activity login = Robolectric.setupActivity(Sambhava_UserLoginActivity.class);
        type(login, R.id.enter_username, "");
        // An empty username is refused with this toast, trailing space included.
        submit(login, R.id.btn_login, "Username should not be empty ");
        type(login, R.id.enter_username, user);
        type(login, R.id.enter_password, "wrong");
        submit(login, R.id.btn_login, "Wrong password");
        type(login, R.id.enter_password, "secret");
        assertEquals(Sambhava_MainActivity.class.getName(), submit(login, R.id.btn_login, null).getComponent().getClassName());
        assertEquals(user, PreferenceStore.getStringValue("username", ""));
    }

    @Test
    public void switchingFormsBeforeTheSignInOrRegisterReplyKeepsTheScreen() throws Exception {
        Sambhava_UserLoginActivity register = Robolectric.setupActivity(Sambhava_UserLoginActivity.class);
        type(register, R.id.enter_username, "nobody");
        type(register, R.id.enter_password, "pw");
        register.findViewById(R.id.btn_login).performClick();
        // Moves to the register form before the login reply arrives, so that reply must not open
        // the main screen.
        register.findViewById(R.id.btn_go_to_register).performClick();
        register.getSupportFragmentManager().executePendingTransactions();
        Backend.settle();
        type(register, R.id.enter_reg_username, "left" + System.nanoTime() % 100000);
        type(register, R.id.enter_reg_password, "secret");
        type(register, R.id.enter_reg_con_password, "secret");
        register.findViewById(R.id.btn_user_register).performClick();
        // Same race for registration: going back to login before the reply must keep this screen
        // and start nothing.
        register.findViewById(R.id.btn_back_to_login).performClick();
        register.getSupportFragmentManager().executePendingTransactions();
        Backend.settle();
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNotNull(register.findViewById(R.id.btn_login));
    }
}
