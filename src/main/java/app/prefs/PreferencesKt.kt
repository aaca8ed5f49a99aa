/*
 * Edits a preferences DataStore by running transform on a mutable copy of the current entries and
 * storing that copy.
 */
package app.prefs

import androidx.datastore.core.DataStore

suspend fun DataStore<Preferences>.edit(
    transform: suspend MutablePreferences.() -> Unit
): Preferences {
    return updateData {
        MutablePreferences(it.asMap().toMutableMap(), false).run {
            transform()
            this
        }
    }
}
