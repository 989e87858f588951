/*
 * Stores the wall-clock millis of the latest failed onboarding submit under one SharedPreferences
 * key. markSubmitFailed writes it, clearSubmitFailedTime resets it, and getSubmitFailedTime reads
 * it back as nullable.
 */
package app.data.onboarding

import android.content.SharedPreferences
import androidx.core.content.edit

class OnboardingPreferences(private val prefs: SharedPreferences) {

    fun markSubmitFailed() {
        prefs.edit {
            putLong(KEY_ONBOARDING_SUBMIT_FAILED_TIME, System.currentTimeMillis())
        }
    }

    fun clearSubmitFailedTime() {
        prefs.edit {
            putLong(KEY_ONBOARDING_SUBMIT_FAILED_TIME, -1)
        }
    }

    // -1 stands for "no failed submit recorded"
    fun getSubmitFailedTime(): Long? {
        val time = prefs.getLong(KEY_ONBOARDING_SUBMIT_FAILED_TIME, -1)
        return if (time == -1L) null else time
    }

    fun clear() {
        // Wipes every key in the given SharedPreferences, not only the submit-failed time.
        prefs.edit { clear() }
    }

    companion object {
        private const val KEY_ONBOARDING_SUBMIT_FAILED_TIME = "KEY_ONBOARDING_SUBMIT_FAILED_TIME"
    }
}
