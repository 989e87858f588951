/*
 * Wraps SharedPreferences with string reads and writes by alias. A read that throws is logged, its
 * entry is removed and null is returned.
 */
package auth

import android.content.SharedPreferences
import androidx.core.content.edit
import timber.log.Timber

class EncryptedPrefs(private val authPrefs: SharedPreferences) {

    /**
     * All given aliases are removed within one edit.
     */
    fun remove(vararg aliases: String) = authPrefs.edit { aliases.forEach { this.remove(it) } }

    operator fun get(alias: String): String? = try {
        authPrefs.getString(alias, null)
    } catch (e: Exception) {
        Timber.e(e.toString())
        // An entry that can no longer be read is dropped
        remove(alias)
        null
    }

    fun put(alias: String, data: String) = authPrefs.edit { putString(alias, data) }
}
