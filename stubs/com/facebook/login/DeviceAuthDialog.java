package com.facebook.login;

import androidx.fragment.app.DialogFragment;

/** Stand-in for Facebook Login's device-login dialog (the code to enter on another device); its cancel button closes it. */
public class DeviceAuthDialog extends DialogFragment {
    /** The cancel button's click: the device login is dropped and the dialog closes. */
    public void k() {
        dismiss();
    }
}
