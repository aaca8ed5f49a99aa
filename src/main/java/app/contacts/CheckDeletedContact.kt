/*
 * Tells a callback whether the contacts provider lists any contact deleted after the given
 * timestamp. The query runs on the IO dispatcher, and only when READ_CONTACTS is already granted.
 */
package app.contacts

import android.app.Activity
import android.content.Context
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun checkDeletedContact(context: Context, callback: (Boolean) -> Unit, timestamp: String) {
    coroutineScope {
        // Without permission, this path only requests READ_CONTACTS by casting context to
        // Activity, and never calls the callback.
        return@coroutineScope if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
            ActivityCompat.requestPermissions(context as Activity, arrayOf("android.permission.READ_CONTACTS"), 0)
        } else {
            var found = false
            // Query in a child job, then wait for it on the main dispatcher before reporting.
            val job = launch(Dispatchers.IO) {
                // A null cursor or zero rows leaves found false; a non-null cursor is closed after
                // counting.
                val query = context.contentResolver.query(ContactsContract.DeletedContacts.CONTENT_URI, null, "contact_deleted_timestamp > ?", arrayOf(timestamp), null)
                if (query != null) {
                    if (query.count > 0) {
                        found = true
                    }
                    query.close()
                }
            }
            withContext(Dispatchers.Main) { job.join() }
            // Runs only after the joined query job has finished, so found holds its outcome.
            callback.invoke(found)
        }
    }
}
