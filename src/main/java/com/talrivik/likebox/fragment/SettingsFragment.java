/*
 * Settings screen with a rate-app entry, a logout entry and the stored username. Rate opens the
 * Play Store details page for this app's package. Logout clears and commits the stored
 * preferences, opens the login activity and finishes the host activity.
 */
package com.talrivik.likebox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_activity.Sambhava_UserLoginActivity;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;

public final class SettingsFragment
        extends Fragment
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ratea_app: {
                // The package name is read at run time, so the link always points at the running
                // app's own listing.
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getActivity().getPackageName())));
                return;
            }
            case R.id.logout_app: {
                PreferenceStore.clearAll();
                PreferenceStore.commitChanges();
                this.startActivity(new Intent(this.getActivity(), Sambhava_UserLoginActivity.class));
                // Finishing the host activity means Back from the login screen does not return to
                // the signed-out screens.
                this.getActivity().finish();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.sambhava_fragment_select_four, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.logout_app).setOnClickListener(this);
        // The username label below shows an empty string when no username is stored.
        view.findViewById(R.id.ratea_app).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.settings_username)).setText(PreferenceStore.getStringValue("username", ""));
    }
}
