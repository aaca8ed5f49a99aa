package com.eltetec.offerwall.ui.base;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.talk.ui.TalkActivity;

// Dialog button actions of several screens; kind selects the screen and target holds its object.
public final class BaseDialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick, so each kind only works with a target of its matching type.
     */
    public final int kind;
    public final Object target;

    public BaseDialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each cast must match kind; a target of another type throws ClassCastException when the
        // button is pressed, not when the handler is built.
        switch (kind) {
            case 0:
                EltetecBaseDetailActivity.dispatchDialogClick((EltetecBaseDetailActivity) target, dialog, which);
                break;
            case 1:
                ((ChattingRoomActivity) target).toggleFollow();
                break;
            case 2: {
                // Opens the store page of this app, then closes the splash screen
                SplashActivity2 activity = (SplashActivity2) target;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles the market link; the splash screen is still closed below.
                }
                activity.finish();
                break;
            }
            case 3:
                ((JsResult) target).cancel();
                break;
            // Any kind other than 0 to 3 lands here, so the target must then be a TalkActivity.
            default:
                ((TalkActivity) target).finish();
                break;
        }
    }
}
