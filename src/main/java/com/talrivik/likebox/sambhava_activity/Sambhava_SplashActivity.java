package com.talrivik.likebox.sambhava_activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;

/**
 * Entry to the LikeBox part, opened from the home screen's Rate button. It is the sign-in screen;
 * with a saved session it signs in again at once with the stored credentials, and LoginFragment
 * then opens the main screen.
 */
public class Sambhava_SplashActivity extends Sambhava_UserLoginActivity {

    /**
     * Runs after onCreate of the superclass, whose LoginFragment transaction is the one executed
     * below.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String username = PreferenceStore.getStringValue("username", "");
        String password = PreferenceStore.getStringValue("password", "");
        // Only on a fresh start with both values stored; after recreation the restored screen is
        // left alone and no second sign-in is sent.
        if (savedInstanceState == null && !username.equals("") && !password.equals("")) {
            // The LoginFragment commit from onCreate is not executed yet; without this the fields
            // and button below are not found.
            getSupportFragmentManager().executePendingTransactions();
            ((TextView) findViewById(R.id.enter_username)).setText(username);
            ((TextView) findViewById(R.id.enter_password)).setText(password);
            findViewById(R.id.btn_login).performClick();
        }
    }
}
