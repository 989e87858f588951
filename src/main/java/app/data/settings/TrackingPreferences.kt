/*
 * Stores two boolean flags in the given SharedPreferences and mirrors the tracking flag in an
 * in-memory StateFlow that callers can observe. The flow takes its first value from storage when
 * the object is built. After that, only setTracking and clearAll change it, so other code writing
 * the same preferences does not update the flow.
 */
package app.data.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.result.Result as Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Data store for tracking settings
 */
class TrackingPreferences(private val appSettingsPrefs: SharedPreferences) {

    /**
     * Read once at construction, and false when the key is absent.
     */
    private val trackingState = MutableStateFlow(isTrackingEnabled())

    fun markOfferPermissionShown() {
        appSettingsPrefs.edit {
            putBoolean(KEY_OFFER_PERMISSION_SHOWN, true)
        }
    }

    fun isOfferPermissionShown() =
        appSettingsPrefs.getBoolean(KEY_OFFER_PERMISSION_SHOWN, false)

    private fun isTrackingEnabled() =
        appSettingsPrefs.getBoolean(KEY_TRACKING, false)

    fun observeTracking(): Flow<Boolean> = trackingState.asStateFlow()

    fun setTracking(enabled: Boolean) {
        appSettingsPrefs.edit {
            putBoolean(KEY_TRACKING, enabled)
        }
        // Reads the value back from storage instead of using enabled; edit without commit updates
        // the in-memory preferences at once, so this gives enabled.
        trackingState.value = isTrackingEnabled()
    }

    /**
     * Sets the flow to false first, then removes every key in the preferences file, one edit per
     * key, including keys other than the two used here; always returns Success.
     */
    fun clearAll(): Result2<Unit> =
        trackingState.apply {
            value = false
            appSettingsPrefs.all.keys.forEach(::removeKey)
        }.let {
            Result2.Success(Unit)
        }

    private fun removeKey(key: String): Result2<Unit> =
        appSettingsPrefs.edit {
            remove(key)
        }.let {
            Result2.Success(Unit)
        }

    private companion object {
        const val KEY_TRACKING = "KEY_TRACKING"
        const val KEY_OFFER_PERMISSION_SHOWN = "KEY_OFFER_PERMISSION_SHOWN"
    }
}
