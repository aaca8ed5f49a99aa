/*
 * Posts a one-off notification saying a download finished; tapping it opens the downloaded content
 * through an ACTION_VIEW intent for the given URI and MIME type. The channel id comes from stored
 * preferences. The context must be an Activity whose application is a BaseApplication.
 */
package app.notification

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import kotlin.random.Random

class DownloadCompleteNotifier(
    val context: Context,
    val title: String,
    val uri: Uri,
    val mimeType: String,
) {

    fun send() {

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
        }

        // The same random id serves as the notification id and the PendingIntent request code, so
        // each notification gets its own pending intent instead of replacing an earlier one.
        val notificationId = Random.nextInt(0, Int.MAX_VALUE)

        // ONE_SHOT lets the pending intent fire only once, and IMMUTABLE stops the receiving side
        // from changing the wrapped intent.
        val flagImmutable = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE

        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flagImmutable)

        // The context must be an Activity whose application is a BaseApplication, or this cast
        // throws.
        val application = (context as Activity).application as BaseApplication
        // The channel id is read from the preference key, so the notification lands on whatever
        // channel id is stored there.
        val builder = NotificationCompat.Builder(
            context,
            application.prefs.preferences.getString("notificationForDownloadChannelId", "")!!
        ).apply {
            setSmallIcon(R.drawable.icon_notification)
            setContentTitle(title)
            setContentText("다운로드가 완료되었습니다.")
            setContentIntent(pendingIntent)
            setPriority(NotificationCompat.PRIORITY_LOW)
            // Auto-cancel dismisses the notification once the user taps it.
            setAutoCancel(true)
        }

        nm.notify(notificationId, builder.build())
    }
}
