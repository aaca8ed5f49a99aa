/*
 * Reads the device's newest cached position from the GPS and network providers into location.
 * Before that it checks the location permission and which providers are on. checkLocation is the
 * single entry point, and its LocationStatus tells the caller what to do next: wait for the
 * permission answer and call it again, open settings through requestLocationSettings, or read
 * location.
 */
package app.contacts

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.tabs3.ScreenLockActivity

/**
 * The device's position for the nearby store search. Without the location permission it asks
 * for it (request code 101, answered in the screen's onRequestPermissionsResult); with every
 * provider off it reports EXCEPTION_OTHER so the screen can open the location settings.
 */
class GpsTracker(private val activity: ScreenLockActivity) {
    enum class LocationStatus { LOCATION_OK, PERMISSION_REQUESTED, EXCEPTION_OTHER }

    /** The last known fix, set by checkLocation; null when the device has none yet. */
    var location: Location? = null

    fun checkLocation(): LocationStatus {
        // The request is made only when fine and coarse are both denied, so either grant alone is
        // enough to go on. The answer arrives asynchronously, so location is left untouched on
        // this path.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 101)
            return LocationStatus.PERMISSION_REQUESTED
        }
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The passive provider is never consulted. When both of these are off, location keeps
        // whatever an earlier call stored.
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter { manager.isProviderEnabled(it) }
        if (providers.isEmpty()) {
            return LocationStatus.EXCEPTION_OTHER
        }
        location = try {
            // Keeps the newer cached fix by time: a GPS fix at 1000 and a network fix at 5000 give
            // the network one. With no cached fix this stores null, yet the method still returns
            // LOCATION_OK, so callers must check location for null.
            providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        return LocationStatus.LOCATION_OK
    }

    /** Opens the system's location settings; onResult runs when the user comes back. */
    fun requestLocationSettings(onResult: (Int, Intent?) -> Unit) {
        activity.launchForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), onResult)
    }
}
