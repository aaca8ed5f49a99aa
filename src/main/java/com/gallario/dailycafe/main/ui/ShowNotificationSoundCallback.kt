/*
 * Handles a SoundPickerDialog choice. It saves the sound in prefs, recreates the notification
 * channel, then posts the chosen ringtone's title back to the page through a WebBridgeJob.
 */
package com.gallario.dailycafe.main.ui

import android.net.Uri
import app.bridge.WebBridgeJob
import app.contacts.Utils2
import dialog.SoundPickerDialog
import app.notification.NotificationChannelHelper
import org.json.JSONObject

class ShowNotificationSoundCallback(private val activity: MainActivity,
    private val bridge: MainActivity.JsBridge,
    private val callbackJson: JSONObject) : (SoundPickerDialog.SoundModel) -> Unit {
    override fun invoke(model: SoundPickerDialog.SoundModel) {
        activity.apply {
            // Saved as uri + "/" + id. That same string is parsed as a Uri below to look up the
            // title.
            app.prefs.soundUri = model.uri + "/" + model.id
        }
        NotificationChannelHelper.recreateChannel(activity)

        val returnJson = JSONObject().apply {
            put("title", Utils2.getRingtoneTitle(activity, Uri.parse(activity.app.prefs.soundUri)))
        }
        // Posted to the bridge's WebView so the job runs on its UI thread.
        bridge.webView.post(WebBridgeJob(callbackJson, returnJson, bridge, 8))
    }
}
