/*
 * Runs one dialog button press as the action of the screen that built the listener: a retry
 * handler of an offerwall view, leaving a chat room on the server, moving the splash screen to its
 * next step, or closing the main screen. The object given to the constructor must have the type
 * the chosen kind expects, or the cast in onClick throws ClassCastException.
 */
package com.eltetec.offerwall.ui.base;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.main.ui.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.chat.ExitRoomCallback;

// Dialog button actions of several screens; kind selects the screen and target holds its object.
public final class ChatDialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ChatDialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0, 1 or 2 reaches the default branch, which expects a MainActivity
        // target.
        switch (kind) {
            case 0:
                OfferwallBaseView.onRetryDialogClick((OfferwallBaseView) target, dialog, which);
                break;
            case 1: {
                ChattingRoomActivity activity = (ChattingRoomActivity) target;
                // The request body holds the member number and the room numbers as one
                // comma-separated string; with only this room in the list, room 42 gives "42".
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("memberNo", activity.getApp().getAccountHelper().getMemberNo());
                ArrayList<Object> roomNumbers = new ArrayList<>();
                roomNumbers.add(activity.roomNo);
                String joined = TextUtils.join(",", roomNumbers);
                params.put("chattingroomNoArr", joined);
                // The server response is handled by ExitRoomCallback, which is given the activity.
                activity.enqueueCallQueued((retrofit2.Call) activity.getApiCommService().deleteChattingRoom(params), new ExitRoomCallback(activity), false);
                break;
            }
            case 2:
                ((SplashActivity2) target).startNextStep();
                break;
            default:
                ((MainActivity) target).finish();
                break;
        }

    }
}
