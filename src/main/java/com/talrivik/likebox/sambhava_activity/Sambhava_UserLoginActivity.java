/*
 * Sign-in screen with one fragment container: LoginFragment is put in on first creation, and
 * onClick swaps in RegisterFragment or LoginFragment by button id, ignoring other views.
 */
package com.talrivik.likebox.sambhava_activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talrivik.likebox.R;
import com.talrivik.likebox.fragment.LoginFragment;
import com.talrivik.likebox.fragment.RegisterFragment;

/**
 * Sign-in screen. It holds LoginFragment or RegisterFragment and swaps them on the fragments'
 * "register" and "back to login" buttons.
 */
public class Sambhava_UserLoginActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sambhava_activity_user_login);
        // On recreation the fragment manager restores the fragment that was showing, so no fresh
        // LoginFragment replaces it.
        if (savedInstanceState == null) {
            showFragment(new LoginFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace is used without a back stack entry, so back leaves the screen instead of
        // returning to the previous form.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_user_login, fragment)
                .commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_go_to_register) {
            showFragment(new RegisterFragment());
        } else if (view.getId() == R.id.btn_back_to_login) {
            showFragment(new LoginFragment());
        }
    }
}
