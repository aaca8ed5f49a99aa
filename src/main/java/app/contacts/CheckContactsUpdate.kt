/*
 * Tells a callback whether any phone data row has a contact_last_updated_timestamp newer than the
 * given timestamp. The contacts provider is queried on the IO dispatcher, but only when
 * READ_CONTACTS is already granted.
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

suspend fun checkContactsUpdate(context: Context, callback: (Boolean) -> Unit, timestamp: String) {
    coroutineScope {
        // Any result other than 0 (PERMISSION_GRANTED) requests the permission instead, so context
        // must be an Activity, and the callback is never invoked on this path.
        return@coroutineScope if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
            ActivityCompat.requestPermissions(
                context as Activity, arrayOf("android.permission.READ_CONTACTS"),
                0
            )
        } else {
            var found = false
            // Query in a child job, then wait for it on the main dispatcher before reporting.
            val job = launch(Dispatchers.IO) {
                    val query =
                        context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_last_updated_timestamp > ?", arrayOf(timestamp), null)
                    query?.let { aQuery ->
                        if (aQuery.count > 0) {
                            found = true
                        }
                        aQuery.close()
                    }
                }
            // The join makes the IO job's write to found visible here, so the callback gets false
            // when the cursor is null or empty.
            withContext(Dispatchers.Main) { job.join() }
            callback.invoke(found)
        }
    }
}
