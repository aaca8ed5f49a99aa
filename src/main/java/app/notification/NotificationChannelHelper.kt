/*
 * Builds the app's notification channel from stored user preferences for vibration, sound on or
 * off, and a custom sound URI. On Android the app cannot change a channel's sound or vibration
 * after creating it. For that reason recreateChannel deletes the current channel and builds a new
 * one under a fresh id, so changed preferences take effect.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import kotlin.random.Random
import util.RingtoneProvider

object NotificationChannelHelper {

    fun createChannel(context: Context, regenerateId: Boolean) {
        val application = context.applicationContext as BaseApplication

        if (regenerateId) {
            // The random generator's string form is appended as the channel id suffix
            val value = context.getString(R.string.default_notification_channel_id) +
                    System.currentTimeMillis().let {
                        Random(it)
                    }
            // The new id is stored before the channel is built, so the read below and any later
            // caller use the new id.
            application.prefs.channelId = value
        }

        val channelId = application.prefs.channelId
        val channelName = context.getString(R.string.default_notification_channel_name)
        // HIGH importance lets notifications on this channel appear as heads-up alerts.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            enableVibration(application.prefs.isVibrateOn)
            // On the lock screen, private visibility shows that a notification exists but hides
            // its contents.
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            if (application.prefs.isSoundOn) {
                val sound = application.prefs.soundUri
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

                // If the stored sound URI is empty, the sound falls back to the ringtone
                // RingtoneProvider returns.
                setSound(if (sound.isNotEmpty()) Uri.parse(sound) else RingtoneProvider.getDefaultRingtone(context), audioAttributes)
            } else {
                // Clearing the sound makes the channel silent when sound is turned off.
                setSound(null, null)
            }
        }

        // If the system service is unavailable, no channel is created and no error is raised.
        notificationManager?.createNotificationChannel(channel)
    }

    fun recreateChannel(context: Context) {
        val application = context.applicationContext as BaseApplication

        val channelId = application.prefs.channelId
        val notificationManager = context.getSystemService(NotificationManager::class.java)

        // The id is regenerated after deletion because Android restores a deleted channel's old
        // settings if one is created again with the same id.
        notificationManager?.deleteNotificationChannel(channelId)

        createChannel(context, true)
    }
}
