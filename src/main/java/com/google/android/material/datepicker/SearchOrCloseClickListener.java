/*
 * One click listener that runs one of two actions. The kind fixed at construction picks the
 * action, and the target is the object that action works on.
 */
package com.google.android.material.datepicker;

import android.view.View;

import app.chat.FollowingListFragment;
import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;

/**
 * Click lambdas of the app that the compiler merged into one listener and placed in Material's
 * package; kind picks the lambda: 20 searches the following list again with the typed keyword,
 * 29 closes the change-password screen.
 */
public final class SearchOrCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchOrCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // target is cast to the type that the kind expects, so a mismatched pair fails with a
        // ClassCastException when the view is clicked.
        switch (kind) {
            case 20:
                ((FollowingListFragment) target).refresh();
                return;
            case 29:
                ((ChangePwdForLoginActivity) target).finish();
                return;
            default:
                // An unknown kind fails on the first click, not when the listener is built.
                throw new IllegalStateException("No click branch for kind " + kind);
        }
    }
}
