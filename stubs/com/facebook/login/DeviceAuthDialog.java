package com.facebook.login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for Facebook Login's device-login dialog (the code to enter on another device); its
 * cancel button closes it, and its retry starts the pending request over on a fresh page.
 */
public class DeviceAuthDialog extends DialogFragment {
    /** The login request this dialog is running; null before one starts. */
    public LoginClient.Request k;

    /** The cancel button's click: the device login is dropped and the dialog closes. */
    public void k() {
        dismiss();
    }

    /** The dialog's page; no code is fetched, so it shows no code (smart-login page or not). */
    public View j(boolean smartLogin) {
        return new TextView(requireContext());
    }

    /** Starts the device login for request; no service is behind it, so it only keeps the request. */
    public void q(LoginClient.Request request) {
        this.k = request;
    }
}
