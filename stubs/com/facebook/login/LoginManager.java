package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's LoginManager (no Facebook app or service here). The account
 * signed in to Facebook on this device is {@link #account} (none by default): a login finishes
 * with a token for it, later on the main thread, or is cancelled when there is none.
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /** The Facebook user id signed in on this device, or null. */
    public static volatile String account;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callbackManager is ignored and only the last callback is kept, while the SDK registers
     * the callback with the manager.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * No login page opens and the permissions are ignored, unlike the SDK, which starts a login
     * activity.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        String user = account;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) {
                return;
            }
            if (user == null) {
                target.onCancel();
            } else {
                target.onSuccess(new LoginResult(new AccessToken(UUID.randomUUID().toString(), activity.getPackageName(), user)));
            }
        });
    }
}
