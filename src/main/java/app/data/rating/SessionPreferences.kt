/*
 * Keeps a per-instance started flag in memory and persists a session counter and a purchase-viewed
 * flag in SharedPreferences. Reads fall back to 0 and false when the keys are absent, and
 * clearSessionData removes both keys plus a popup timestamp key.
 */
package app.data.rating

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Stores session counters and flags in shared preferences.
 */
class SessionPreferences(private val preferences: SharedPreferences) {
    private companion object {
        const val SESSION_COUNT_KEY = "user_sessions_count"
        const val PURCHASE_VIEWED_KEY = "purchase_detail_viewed"
    }

    var wasStarted: Boolean = false
        private set

    fun markStarted() {
        wasStarted = true
    }

    fun getSessionsCount(): Int = preferences.getInt(SESSION_COUNT_KEY, 0)
    fun isPurchaseDetailViewed(): Boolean = preferences.getBoolean(PURCHASE_VIEWED_KEY, false)

    fun incrementSessionsCount() {
        preferences
            .edit {
                // The androidx edit helper applies asynchronously by default, yet a following
                // getSessionsCount already sees the new value through the in-memory map.
                putInt(SESSION_COUNT_KEY, getSessionsCount() + 1)
            }
    }

    fun markPurchaseDetailViewed() {
        preferences
            .edit {
                putBoolean(PURCHASE_VIEWED_KEY, true)
            }
    }

    fun clearSessionData() {
        preferences
            .edit {
                remove(SESSION_COUNT_KEY)
                remove(PURCHASE_VIEWED_KEY)
                remove("show_popup_timestamp")
            }
    }
}
