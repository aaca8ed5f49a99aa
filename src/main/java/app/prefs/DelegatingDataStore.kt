/*
 * Passes reads through to the wrapped DataStore and sets the frozen flag on each updated value
 * before the delegate stores it.
 */
package app.prefs

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

internal class DelegatingDataStore(
    private val delegate: DataStore<Preferences>
) : DataStore<Preferences> {
    override val data: Flow<Preferences>
        get() = delegate.data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        // The cast fails with a ClassCastException unless transform returns a MutablePreferences.
        return delegate.updateData { old ->
            transform(old).apply {
                (this as MutablePreferences).frozen.set(true)
            }
        }
    }
}
