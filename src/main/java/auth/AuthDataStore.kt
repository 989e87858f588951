/*
 * Keeps two string sets in SharedPreferences, the missing base-data codes and the consent ids, and
 * exposes them as typed getters and boolean flags. On every read, the injected MissingDataChecker
 * turns the raw missing-data strings into MissingBaseData values, so nothing is cached here.
 */
package auth

import android.content.SharedPreferences
import androidx.core.content.edit
import app.auth.validation.MissingDataChecker
import de.braletix.app.data.auth.model.MissingBaseData

class AuthDataStore(
    private val mapBaseData: MissingDataChecker,
    private val sharedPrefs: SharedPreferences
) {

    val missingBaseData: Set<MissingBaseData>
        get() {
            val rawData = sharedPrefs.getStringSet(KEY_MISSING_BASE_DATA, emptySet())
            return mapBaseData.findMissingData(rawData)
        }

    val consentIds: Set<String>
        get() = sharedPrefs.getStringSet(KEY_CONSENT_IDS, emptySet()) ?: emptySet()

    val hasMissingBaseData get() = missingBaseData.isNotEmpty()

    val hasConsentIds get() = consentIds.isNotEmpty()

    /**
     * Passing null removes the key, because SharedPreferences treats a null set like remove.
     */
    fun setMissingBaseData(missingBaseData: Set<String>?) = sharedPrefs.edit {
        putStringSet(KEY_MISSING_BASE_DATA, missingBaseData)
    }

    fun setConsentIds(consentIds: Set<String>?) = sharedPrefs.edit {
        putStringSet(KEY_CONSENT_IDS, consentIds)
    }

    /**
     * This clears every key in the preferences file, not only the two above.
     */
    fun clear() = sharedPrefs.edit { clear() }

    private companion object {
        const val KEY_MISSING_BASE_DATA = "KEY_MISSING_BASE_DATA"
        const val KEY_CONSENT_IDS = "KEY_CONSENT_IDS"
    }
}
