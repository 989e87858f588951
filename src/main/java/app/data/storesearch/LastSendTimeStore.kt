package app.data.storesearch

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * When the selected store was last sent to the server, kept in the store preferences.
 */
class LastSendTimeStore(private val prefs: SharedPreferences) {

    fun getLastSendTime(): Long? =
        if (prefs.contains(KEY_LAST_SEND_TIME)) prefs.getLong(KEY_LAST_SEND_TIME, 0L) else null

    fun updateLastSendTime() {
        prefs.edit { putLong(KEY_LAST_SEND_TIME, System.currentTimeMillis()) }
    }

    fun clear() {
        prefs.edit { remove(KEY_LAST_SEND_TIME) }
    }

    private companion object {
        const val KEY_LAST_SEND_TIME = "store_search_last_send_time"
    }
}
