/*
 * Runs one dialog button press as the action of the screen that built the listener: a cancel
 * handler of an offerwall view, a web dialog answer for a JsResult, a server request to block a
 * chat partner, or opening the system settings page of the app. The constructor's object must
 * match the type that the kind expects, because onClick casts it without checking.
 */
package com.eltetec.offerwall.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;

import com.tnkfactory.ad.rwd.AdWebView$init$2;
import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.main.ui.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.chat.BlockCompleteCallback;

// Dialog button actions of several screens; kind selects the screen and target holds its object.
public final class SettingsDialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsDialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0, 1 or 2 reaches the default branch, so it needs a MainActivity
        // target.
        switch (kind) {
            case 0:
                OfferwallBaseView.onCancelDialogClick((OfferwallBaseView) target, dialog, which);
                break;
            case 1:
                AdWebView$init$2.c((JsResult) target, dialog, which);
                break;
            case 2: {
                ChattingRoomActivity activity = (ChattingRoomActivity) target;
                // The block request sends the current member number and the chat partner's member
                // number, and BlockCompleteCallback receives the result with the activity.
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("memberNo", activity.getApp().getAccountHelper().getMemberNo());
                params.put("denyMemberNo", activity.friendMemberNo);
                activity.enqueueCallQueued((retrofit2.Call) activity.getApiCommService().processDeny(params), new BlockCompleteCallback(activity), false);
                break;
            }
            default: {
                // Opens the system settings page of this app
                MainActivity activity = (MainActivity) target;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds a "package:" URI with the app's package name, which tells
                // the application details settings screen which app to show.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
            }
        }

    }
}
