/*
 * Reads the device setting anew on every call and caches nothing, so the result follows any later
 * change to that setting.
 */
package util

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri

/** The sound a push plays when none was chosen: the device's notification sound. */
object RingtoneProvider {
    fun getDefaultRingtone(context: Context): Uri =
        // The setting can be unset; then the system's default notification sound.
        RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
}
